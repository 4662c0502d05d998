/*
 * Gives the drawer tabs one lifecycle. onCreateView inflates the binding, and onViewCreated then
 * calls initData, initView, initListener and initObservers in that order. loadLazyData runs once
 * per fragment instance, from whichever of onResume or onHiddenChanged first finds the tab resumed
 * and visible. onDestroyView calls release, hides the progress dialog and clears the binding.
 */
package com.daltador.report.nav.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the drawer tabs. After the view is created initData, initView, initListener and
 * initObservers run in that order; loadLazyData runs once, the first time the tab is shown.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /**
     * The JVM name keeps this getter from clashing with the explicit getBinding() below.
     */
    @get:JvmName("binding")
    val binding: VB get() = _binding as VB

    /**
     * Exposes the same binding under a getter name Java callers expect.
     */
    fun getBinding(): VB = binding

    /**
     * The tag the drawer host adds the fragment under.
     */
    val tagName: String get() = javaClass.simpleName

    /**
     * Kept on the instance and not reset in onDestroyView, so a recreated view does not trigger a
     * second load.
     */
    private var lazyLoaded = false

    /**
     * Created by the first showProgress and reused afterwards.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Returns a plain ViewBinding, which onCreateView casts to VB.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
    open fun initData() {}
    open fun initView() {}
    abstract fun initListener()
    open fun initObservers() {}
    open fun loadLazyData() {}
    open fun release() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cast is unchecked: createBinding must return the VB type the subclass declares.
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding(inflater, container) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
        initObservers()
    }

    /**
     * Covers the first show of a tab that is not hidden.
     */
    override fun onResume() {
        super.onResume()
        lazyLoadOnce()
    }

    /**
     * A hidden fragment being shown gets no onResume, so this catches tabs switched by show and
     * hide.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lazyLoadOnce()
    }

    /**
     * For example, a tab added hidden is skipped by onResume because isHidden is true. When it is
     * later shown, onHiddenChanged(false) finds it resumed and visible, so it loads and sets the
     * flag.
     */
    private fun lazyLoadOnce() {
        if (!lazyLoaded && !isHidden && isResumed) {
            lazyLoaded = true
            loadLazyData()
        }
    }

    override fun onDestroyView() {
        // release runs while the binding is still set, so subclasses can still reach their views.
        release()
        hideLoading()
        super.onDestroyView()
        // Cleared last; binding must not be read again until onCreateView runs.
        _binding = null
    }

    fun showLoading() = showProgress("加载中...")

    fun hideLoading() = hideProgress()

    /**
     * requireContext throws when the fragment is detached.
     */
    fun showProgress(msg: String) {
        val dialog = progressDialog ?: ProgressDialog(requireContext()).also { progressDialog = it }
        dialog.setMessage(msg)
        // A null activity makes the comparison false, so the dialog is shown only when an activity
        // exists and is not finishing.
        if (!dialog.isShowing && activity?.isFinishing == false) {
            dialog.show()
        }
    }

    fun hideProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showReportToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun goPage(cls: Class<*>) {
        startActivity(Intent(requireContext(), cls))
    }

    /**
     * Starts T with the pairs as extras; pairs whose value is null are left out.
     */
    inline fun <reified T : Activity> jumpPage(vararg extras: Pair<String, Any?>) {
        // bundleOf rejects value types a Bundle cannot hold, so extras must be bundle-compatible,
        // but nulls never reach it.
        startActivity(
            Intent(requireContext(), T::class.java)
                .putExtras(bundleOf(*extras.filter { it.second != null }.toTypedArray()))
        )
    }
}
