/*
 * Offers three drive types in a bottom sheet; a tap opens AddDrivesActivity with the chosen title
 * and a type code, then closes the sheet. Taps reach startAddDrivesActivity through the throttled
 * click streams, and callers can reach it through selectType. Closing runs dismissCallback2, which
 * newInstance sets, from both dismissAllowingStateLoss and onDismiss.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogAddDrivesBinding
import com.daltador.report.newui.activities.AddDrivesActivity
import viewclicks.ViewClicks

class DrivesTypeDialog : BaseDialogFragment<DialogAddDrivesBinding>() {

    /**
     * Close hook. It is invoked in dismissAllowingStateLoss and again in onDismiss, so one close
     * through that method can reach it from both places.
     */
    var dismissCallback2: (() -> Unit)? = null

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissCallback2?.invoke()
    }

    fun selectType(titleName: String, drivesType: Int) = startAddDrivesActivity(titleName, drivesType)

    /**
     * The extras are keyed "title" and "type". If activity is null, nothing is launched, but the
     * sheet is still dismissed.
     */
    private fun startAddDrivesActivity(titleName: String, drivesType: Int) {
        activity?.let {
            val intent = Intent(it, AddDrivesActivity::class.java)
            intent.putExtra("title", titleName)
            intent.putExtra("type", drivesType)
            startActivity(intent)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Full width, content height and bottom gravity are applied once the window exists. Tapping
     * outside or pressing back closes the sheet, which runs onDismiss and so the close hook.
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

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback2?.invoke()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAddDrivesBinding
        get() = DialogAddDrivesBinding::inflate

    /**
     * CheckResult is suppressed because the subscriptions returned by subscribe are not held.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Throttled click streams on the type layouts
        ViewClicks.clicks(binding.firstLayout).throttled()
            .subscribe {
                startAddDrivesActivity(
                    getString(R.string.first_type_title),
                    1
                )
            }


        // The third layout sends type code 0. The first and second both send 1 and differ only in
        // the title string.
        ViewClicks.clicks(binding.thirdLayout).throttled()
            .subscribe {
                startAddDrivesActivity(
                    getString(R.string.third_type_title),
                    0
                )
            }

        ViewClicks.clicks(binding.secondLayout).throttled()
            .subscribe {
                startAddDrivesActivity(
                    getString(R.string.second_type_title),
                    1
                )
            }
    }

    companion object {
        /** The add-a-drive type dialog; onClosed runs when it closes. */
        fun newInstance(onClosed: () -> Unit) = DrivesTypeDialog().apply { dismissCallback2 = onClosed }
    }
}
