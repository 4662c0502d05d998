/*
 * Base dialog fragment that inflates its view binding through the subclass's bindingInflater and
 * has a guarded way to show itself. showSafely sets DialogFragment's mDismissed and mShownByMe
 * fields by reflection and adds itself with commitAllowingStateLoss; if reflection fails it falls
 * back to show(). An optional callback runs after each dismiss.
 */
package com.daltador.report.common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * This stays null until onCreateView runs, so binding must not be read before then.
     */
    private var _binding: VB? = null
    val binding: VB
        @JvmName("bindingOf") get() = _binding as VB

    fun getBinding(): VB = binding

    fun showSafely(manager: FragmentManager, tag: String?) {
        // If the fragment is already added, the method returns at once, so repeated calls do not
        // add it twice.
        if (this.isAdded) return

        // Resets DialogFragment's dismissed/shown flags through reflection; falls back to show() if that fails.
        var useFallback = false
        try {
            val dialogFragmentClass =
                Class.forName("androidx.fragment.app.DialogFragment")
            val mDismissedField = dialogFragmentClass.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField[this] = false
            val mShownByMeField = dialogFragmentClass.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[this] = true
        } catch (e: Exception) {
            e.printStackTrace()
            useFallback = true
        } finally {
            if (useFallback) {
                // The fallback runs only when the reflective field writes threw.
                super.show(manager, tag)
            } else {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                // commitAllowingStateLoss lets the add go through even after the manager has saved
                // its state, where a plain commit would throw.
                ft.commitAllowingStateLoss()
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val method = bindingInflater
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = method.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    var dismissCallback: (() -> Unit)? = null

    fun setOnDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    /**
     * The callback runs after super.onDismiss on every dismiss and stays set across dismissals.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
