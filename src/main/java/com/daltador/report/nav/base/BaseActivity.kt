/*
 * Gives the drawer screens one setup sequence. onCreate can drop saved fragment state, then
 * inflates the subclass's binding, makes its root the content view, and calls initView, initData
 * and initListener in that order. It also provides a lazily built progress dialog, which onDestroy
 * dismisses.
 */
package com.daltador.report.nav.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * Base of the drawer screens: the subclass's binding is the whole content, then initView,
 * initData and initListener run in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate and never cleared.
     */
    private var _binding: VB? = null

    /**
     * Usable only from onCreate's inflation onwards, since _binding is null before that.
     */
    val binding: VB get() = _binding as VB

    /**
     * Built on first access, bound to this activity.
     */
    val mImmersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }

    /**
     * One dialog per activity, created the first time showPD or dismissPD touches it.
     */
    private val progressDialog by lazy { ProgressDialog(this) }

    abstract fun getBindingInflater(): (LayoutInflater) -> VB
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun initListener()

    /**
     * Returning true drops the saved fragment state, so the FragmentManager restores no fragments.
     */
    open fun removeSavedInstanceState() = false

    open fun clearFocus() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, which restores fragments from this bundle; removing the
        // fragments entry under the saved-state key leaves nothing for it to restore.
        if (removeSavedInstanceState()) {
            savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                ?.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
        // The content view is set before the init hooks, so they can use binding and its views.
        _binding = getBindingInflater().invoke(layoutInflater)
        setContentView(binding.root)
        // initView receives the bundle as it is after the removal above.
        initView(savedInstanceState)
        initData()
        initListener()
    }

    /**
     * The message is updated even while the dialog is already showing; show is skipped when
     * finishing to avoid attaching a window to a closing activity.
     */
    fun showPD(msg: String = "加载中...") {
        progressDialog.setMessage(msg)
        if (!progressDialog.isShowing && !isFinishing) {
            progressDialog.show()
        }
    }

    /**
     * Calling it while no dialog is visible does nothing.
     */
    fun dismissPD() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        dismissPD()
        super.onDestroy()
    }
}
