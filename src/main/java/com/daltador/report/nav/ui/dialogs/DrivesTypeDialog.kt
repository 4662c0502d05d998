/*
 * Bottom-sheet chooser whose three rows each open AddDrivesActivity with a title, the given
 * purpose and a type code: 0 for manual, 1 for placed drives and 2 for all drives. show builds the
 * dialog, stores purpose and the dismiss callback on it, then shows it. The close icon, the
 * dismissAllowingStateLoss override and onDismiss each call onDismissListener, so one close can
 * invoke it more than once.
 */
package com.daltador.report.nav.ui.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxbinding4.view.clicks
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogAddDrivesBinding
import com.daltador.report.nav.acts.AddDrivesActivity
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class DrivesTypeDialog : BaseDialogFragment<DialogAddDrivesBinding>() {
    var onDismissListener: (() -> Unit)? = null
    /**
     * Nullable, and put into the launch bundle under "purpose" as it is.
     */
    var purpose: JourneyPurposeBean? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(-1, -2);
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true);
        dialog?.setCancelable(true);
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAddDrivesBinding
        get() = DialogAddDrivesBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.LoginDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            onDismissListener?.invoke()
            dismissAllowingStateLoss()
        }
        // throttleFirst passes the first click and drops any further clicks for 3 seconds, so a
        // quick double tap opens AddDrivesActivity only once.
        binding.llManual.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            launchAddDrives("ADD DRIVES",0)
        }
        binding.llAll.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            launchAddDrives("APPLY TO ALL DRIVES",2)
        }
        binding.llPlaced.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            launchAddDrives("APPLY TO PLACED DRIVES",1)
        }
    }

    /**
     * The extras keys title, purpose and type are what AddDrivesActivity receives, and the dialog
     * dismisses right after starting it.
     */
    private fun launchAddDrives(title: String,type:Int){
        startActivity(Intent(requireContext(), AddDrivesActivity::class.java).putExtras(bundleOf("title" to title,"purpose" to purpose,"type" to type)))
        this@DrivesTypeDialog.dismissAllowingStateLoss()
    }

    /**
     * Overridden so that a dismissal made in code also notifies the caller, in addition to the
     * onDismiss callback.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        onDismissListener?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        /**
         * The purpose and callback are set as plain fields on the new instance before it is shown,
         * not passed as fragment arguments.
         */
        fun show(
            purpose: JourneyPurposeBean?,
            manager: FragmentManager,
            onDismissListener: () -> Unit
        ) {
            DrivesTypeDialog().apply {
                this.purpose = purpose
                this.onDismissListener = onDismissListener
                showSafely(manager, "DrivesTypeDialog")
            }
        }
    }
}
