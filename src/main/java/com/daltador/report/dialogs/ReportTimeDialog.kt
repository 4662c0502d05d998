/*
 * Shows a full-width dialog at the bottom of the screen with a year wheel holding exactly two
 * entries. onCreate sets a frameless transparent style. onActivityCreated sizes and places the
 * window, which exists only after the dialog is created. onViewCreated fills the wheel and hands
 * the title and close clicks to listeners built with this dialog. Cancelling is turned off on the
 * dialog.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateUtil
import com.daltador.report.R
import com.daltador.report.common.base.ActionClickListener
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogReportTimeBinding

class ReportTimeDialog : BaseDialogFragment<DialogReportTimeBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        DateUtil.thisYear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start date is one year back from now, so for current year Y the list becomes [Y-1,
        // Y].
        val startDate = DateUtil.offset(DateUtil.date(),DateField.YEAR,-1)
        val endTime = DateUtil.date()
        val startYear = DateUtil.year(startDate)
        val endYear = DateUtil.year(endTime)
        val years = ArrayList<Int>()
        years.add(startYear)
        years.add(endYear)
        binding.timeWheel?.setData(years)
        // DEFAULT_INDEX + 1 is index 1, so the wheel opens on the current year rather than the
        // earlier one.
        binding.timeWheel?.wheelView?.setDefaultValue(years[DEFAULT_INDEX + 1])
        binding.timeWheel?.setOnOptionSelectedListener { _, _ ->
        }
        binding.titleText?.setOnClickListener(DialogNavigationClickListener(this, 1))
        binding.closeIcon?.setOnClickListener(ActionClickListener(this, 2))
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogReportTimeBinding
        get() = DialogReportTimeBinding::inflate
}
