/*
 * Shows a year-and-month wheel in a bottom sheet, limited to January of last year through the
 * current month, and keeps the latest pick in month and year. onCreate sets the frameless theme,
 * onViewCreated builds the picker and wires its listeners, and onActivityCreated then sizes and
 * places the window.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import listener.RangeSelectionListener
import cn.hutool.core.date.DateUtil
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.daltador.report.R
import com.daltador.report.databinding.DialogRouteTimeBinding

class DrivesTimeDialog : DialogFragment() {

    /**
     * Selected month, counted from 1. It is seeded in onViewCreated and overwritten on every wheel
     * change.
     */
    var month = 0
    var year = 0

    var callback: RangeSelectionListener? = null

    /**
     * Runs once the dialog window exists: full width, content height, pinned to the bottom.
     * Tapping outside or pressing back cancels the sheet.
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
        // The style must be set before the dialog is created, which is why this call sits in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    private lateinit var binding: DialogRouteTimeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRouteTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lower bound is month 1 of the previous year. The upper bound adds 1 because hutool's
        // thisMonth() counts from 0, so in March it returns 2 and the range ends at month 3.
        binding.dateWheel.setRange(
            DateEntity().apply {
                year = DateUtil.thisYear() - 1
                month = 1
            }, DateEntity().apply {
                year = DateUtil.thisYear()
                month = DateUtil.thisMonth() + 1
            }, null
        )
        binding.dateWheel.setDefaultValue(DateEntity().apply {
            year = DateUtil.thisYear()
            month = DateUtil.thisMonth() + 1
        })
        // Seeding the fields here means they hold the default value even if the wheel is never
        // moved.
        month = DateUtil.thisMonth() + 1
        year = DateUtil.thisYear()
        binding.dateWheel?.setOnDateSelectedListener { year, month, day ->
            this@DrivesTimeDialog.month = month
            this@DrivesTimeDialog.year = year
        }
        binding.titleText?.setOnClickListener(DialogActionClickListener(this, 0))
        binding.closeIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
    }
}
