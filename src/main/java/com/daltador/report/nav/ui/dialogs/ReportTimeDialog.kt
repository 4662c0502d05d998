/*
 * Shows a bottom-anchored picker holding two years, last year and this year, and turns a tap into
 * a call on ReportTimeListener: onByYearClick gets the chosen year, and onByCustomerClick asks for
 * a custom range. selectedYear carries the wheel's current pick from the wheel listener to the
 * year button. Either button closes the dialog.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.hutool.core.date.DateField
import cn.hutool.core.date.DateUtil
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogReportTimeBinding
import listeners.ReportTimeListener

class ReportTimeDialog : BaseDialogFragment<DialogReportTimeBinding>() {

    var listener: ReportTimeListener? = null

    var selectedYear = DateUtil.thisYear()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here, once the dialog's window exists: full width, as tall as its content, and
        // pinned to the bottom edge.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        // Order matters: in Android's Dialog, setCanceledOnTouchOutside(true) also makes the
        // dialog cancelable, and this call turns cancelling off again.
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogReportTimeBinding
        get() = DialogReportTimeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the current year Y, the wheel holds [Y-1, Y].
        val startDate = DateUtil.offset(DateUtil.date(), DateField.YEAR, -1)
        val endDate = DateUtil.date()
        val startYear = DateUtil.year(startDate)
        val endYear = DateUtil.year(endDate)
        val data: MutableList<Int> = ArrayList()
        data.add(startYear)
        data.add(endYear)
        binding.wheelYear?.setData(data)
        // The wheel defaults to data[1] and selectedYear is set to match, so a tap without
        // scrolling reports Y.
        binding.wheelYear?.wheelView?.setDefaultValue(data[1])
        selectedYear = endYear

        binding.wheelYear?.setOnOptionSelectedListener { _, year ->
            selectedYear = year as Int
        }
        binding.tvByYear?.setOnClickListener {
            listener?.onByYearClick(selectedYear)
            dismiss()
        }
        binding.ivByCustom?.setOnClickListener {
            listener?.onByCustomerClick()
            dismiss()
        }
    }

    companion object {

    }
}
