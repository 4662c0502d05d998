/*
 * Base class for view-binding fragments. onCreateView builds the binding through the subclass's
 * createBinding. onViewCreated then runs initData, initView and initListener in that order, and
 * onDestroyView clears the binding so it is readable only while the view exists. A lazily built
 * loading dialog and a CompositeDisposable are shared with subclasses and released in onDestroy.
 */
package com.daltador.report.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.daltador.report.common.base.utils.ImmersionBarBuilder
import com.daltador.report.common.base.views.LoadingDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Reading this before onCreateView or after onDestroyView fails in requireNotNull with the
     * given message.
     */
    val binding @JvmName("bindingOf") get() = requireNotNull(_binding) { "ViewBinding is only valid between onCreateView and onDestroyView." }

    fun getBinding(): VB = binding

    private var simpleName = (this.javaClass).simpleName
    val fragmentTag: String get() = simpleName
    protected val disposables = CompositeDisposable()

    private val loadingDialog : LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    val immersionBar by lazy { ImmersionBar.with(this) }

    // Shows the loading dialog with a fixed text; the arguments are not used.
    fun showLoading(
        message: String = "",
        cancelable: Boolean = true,
    ) {
        if (context != null) {
            loadingDialog.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                setContent("加载中...")
                // The dialog is shown only if it is not already visible and the host activity
                // exists and is not finishing.
                if (!isShowing && activity?.let { a ->
                        !a.isFinishing
                    } == true) {
                    show()
                }
            }
        }
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    open fun initData(savedInstanceState: Bundle?) = initData()
    open fun initData() {}
    open fun initView() {}
    open fun initView(savedInstanceState: Bundle?) = initView()
    abstract fun initListener()

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cast is unchecked, so createBinding must return a VB. Otherwise the failure appears
        // later, when binding is used as VB.
        _binding = createBinding(inflater, container) as VB
        return _binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
        initView(savedInstanceState)
        initListener()

    }

    override fun onDestroy() {
        dismissLoading()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun dismissLoading() {
        // Reading loadingDialog here creates it if it was never used, which calls requireContext.
        if (loadingDialog?.isShowing == true) {
            loadingDialog.dismiss()
        }
    }

}
