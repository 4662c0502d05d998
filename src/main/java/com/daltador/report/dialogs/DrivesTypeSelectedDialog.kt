/*
 * A bottom-sheet chooser that reports the picked drive type's title and code to selectionListener,
 * then closes without launching anything. Taps on the type layouts flow through throttled streams
 * into notifySelected. The third layout is wired but then hidden, so only the first two can be
 * picked, and both send code 1. Set selectionListener, or its alias typeCallback, before showing
 * the sheet.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listeners.SelectionListener
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogSelectedcTypeBinding
import viewclicks.ViewClicks

class DrivesTypeSelectedDialog : BaseDialogFragment<DialogSelectedcTypeBinding>() {

    /**
     * Same window setup as the other sheets: full width, content height, bottom gravity, and
     * cancellable by tapping outside.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setWindowAnimations(R.style.DialogAnimation)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSelectedcTypeBinding
        get() = DialogSelectedcTypeBinding::inflate

    /**
     * CheckResult is suppressed because the returned subscriptions are not kept.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }


        // Throttled click streams on the type layouts
        ViewClicks.clicks(binding.firstTypeLayout).throttled()
            .subscribe {
                notifySelected(
                    getString(R.string.first_type_title),
                    1
                )
            }

        ViewClicks.clicks(binding.secondTypeLayout).throttled()
            .subscribe {
                notifySelected(
                    getString(R.string.second_type_title),
                    1
                )
            }

        ViewClicks.clicks(binding.thirdTypeLayout).throttled()
            .subscribe {
                notifySelected(
                    getString(R.string.third_type_title),
                    0
                )
            }

        // The view is hidden after its click stream is set up. The stream stays subscribed, but a
        // gone view cannot be tapped.
        binding.thirdTypeLayout?.visibility = View.GONE
    }

    var selectionListener: SelectionListener? = null
    /**
     * This property delegates to selectionListener, so reading or writing either name touches the
     * same listener.
     */
    var typeCallback: SelectionListener? by ::selectionListener

    fun showDialog(manager: androidx.fragment.app.FragmentManager, tag: String) = showSafely(manager, tag)

    /**
     * With no listener set, a tap only dismisses the sheet. Otherwise the listener is notified
     * before the dismissal starts.
     */
    fun notifySelected(titleName: String, drivesType: Int) {
        selectionListener?.onSelected(titleName, drivesType)
        dismissAllowingStateLoss()
    }

    companion object {
    }
}
