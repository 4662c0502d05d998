/*
 * Confirms that a month's report was sent by showing a "year年month月报告" title and the recipient
 * address. show() puts month, year and email into the arguments. onViewCreated builds the title
 * from them, and the third text only closes the dialog.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogSendReportBinding

/**
 * Tells that the report of a month has been sent, and to which e-mail address.
 */
class ReportDialog : BaseDialogFragment<DialogSendReportBinding>() {

    companion object {
        /**
         * month is shown as passed, with no range check or zero padding, so it should already be
         * 1-based.
         */
        fun show(manager: FragmentManager, month: Int, year: Int, email: String?) {
            val dialog = ReportDialog()
            dialog.arguments = Bundle().apply {
                putInt("month", month)
                putInt("year", year)
                putString("email", email)
            }
            dialog.showSafely(manager, "ReportDialog")
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSendReportBinding
        get() = DialogSendReportBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments; show() always sets them.
        val args = requireArguments()
        // year and month are read with getInt, which gives 0 for a missing key. For example, month
        // 5 ends the title with "5月报告".
        binding.titleText.text = "${args.getInt("year")}年${args.getInt("month")}月报告"
        // A null email leaves the address line empty.
        binding.firstText.text = args.getString("email")
        // The only button just dismisses; there is no callback.
        binding.thirdText.setOnClickListener { dismiss() }
    }
}
