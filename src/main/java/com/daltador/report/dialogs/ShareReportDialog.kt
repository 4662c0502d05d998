/*
 * Shows a dialog at the bottom of the screen offering three share choices. Tapping an option
 * layout reports its number (1, 2 or 3) to shareCallback, then dismisses the dialog. The host must
 * set shareCallback before a tap; if it is null, the tap only closes the dialog. Window width,
 * animation and gravity are applied in onActivityCreated, once the dialog window exists. The
 * dialog can be cancelled by back press or by touching outside it.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogShareReportBinding
import listeners.ShareCallback
import viewclicks.ViewClicks

class ShareReportDialog : BaseDialogFragment<DialogShareReportBinding>() {
    companion object {
    }

    /**
     * This is a plain property, not saved state, so an instance the system recreates starts with
     * it null.
     */
    var shareCallback: ShareCallback? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(R.style.Dialog_Animation)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    /**
     * The subscriptions' return values are dropped, which this lint suppression allows.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClicks.clicks(binding.secondOptionLayout).throttled().subscribe {
            shareCallback?.onShareResult(2)
            dismissAllowingStateLoss()
        }
        ViewClicks.clicks(binding.thirdOptionLayout).throttled().subscribe {
            shareCallback?.onShareResult(3)
            dismissAllowingStateLoss()
        }
        // Each option sends its own number first and dismisses after, so the callback runs while
        // the dialog is still attached.
        ViewClicks.clicks(binding.firstOptionLayout).throttled().subscribe {
            shareCallback?.onShareResult(1)
            dismissAllowingStateLoss()
        }
        binding.titleText?.setOnClickListener(DialogActionClickListener(this, 1))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogShareReportBinding
        get() = DialogShareReportBinding::inflate
}
