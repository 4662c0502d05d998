/*
 * Bottom-sheet date-range picker: a single wheel edits whichever date field is active, and confirm
 * passes the range to dateListener. mode marks the active field, and the year, month and day
 * strings hold the latest wheel value, which starts as today. Tapping a date field switches mode
 * and swaps the highlight colours without moving the wheel. Window size, animation and bottom
 * gravity are set in onActivityCreated, after the dialog window exists.
 */
package com.daltador.report.newui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.hutool.core.date.DateUtil

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.daltador.report.R
import com.daltador.report.databinding.DialogRouteAllTimeBinding

import listener.RangeSelectionListener

class DrivesAllTimeDialog : DialogFragment() {

    lateinit var binding: DialogRouteAllTimeBinding
    var dateListener: RangeSelectionListener? = null
    /**
     * Zero-padded parts of the latest date, shared by both fields and read again on confirm.
     */
    var year: String = ""
    var month: String = ""
    var day: String = ""

    /**
     * 1 sends wheel selections to tvStartDate and 0 sends them to tvEndDate. The start field is
     * active first.
     */
    var mode = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.DialogAnimationEnterToBottom)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRouteAllTimeBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selectable range: January of last year up to today
        binding.dateWheelLayout.setRange(
            DateEntity().apply {
                year = DateUtil.thisYear() - 1
                month = 1
            }, DateEntity().apply {
                year = DateUtil.thisYear()
                // DateUtil.thisMonth() is zero-based, so adding 1 gives the calendar month the
                // wheel uses. In March it returns 2, and the upper bound becomes month 3.
                month = DateUtil.thisMonth() + 1
                day = DateUtil.thisDayOfMonth()
            }, null
        )
        binding.dateWheelLayout.setDefaultValue(DateEntity().apply {
            year = DateUtil.thisYear()
            month = DateUtil.thisMonth() + 1
        })

        // year2 holds the current month number. For example, 7 is padded to "07", while day 15
        // stays "15".
        val year2 = DateUtil.thisMonth() + 1
        val day2 = DateUtil.thisDayOfMonth()

        month = if (year2 < 10) "0${year2}" else year2.toString()
        year = DateUtil.thisYear().toString()
        day = if (day2 < 10) "0${day2}" else day2.toString()


        // Both fields start as today in yyyy-MM-dd form, so confirming straight away gives a
        // one-day range.
        binding.tvStartDate?.text = "$year-$month-$day"
        binding.tvEndDate?.text = "$year-$month-$day"

        binding.dateWheelLayout?.setOnDateSelectedListener { selectedYear, selectedMonth, selectedDay ->

            year = selectedYear.toString()
            month = if (selectedMonth < 10) "0${selectedMonth}" else selectedMonth.toString()
            day = if (selectedDay < 10) "0${selectedDay}" else selectedDay.toString()

            // Only the active field is updated, so the other keeps its earlier value.
            if (mode == 1) {
                binding.tvStartDate?.text = "$year-$month-$day"
            } else {
                binding.tvEndDate?.text = "$year-$month-$day"
            }
        }

        binding.tvStartDate?.setTextColor(resources.getColor(R.color.color_FC5121))
        binding.tvEndDate?.setTextColor(resources.getColor(R.color.weekNoSelector))

        // Tapping the already active field returns early. Switching fields leaves the wheel where
        // it is, so the newly active field changes only on the next wheel selection.
        binding.tvStartDate?.setOnClickListener {
            if (mode == 1) return@setOnClickListener
            mode = 1
            binding.tvStartDate?.setTextColor(resources.getColor(R.color.color_FC5121))
            binding.tvEndDate?.setTextColor(resources.getColor(R.color.weekNoSelector))
        }

        binding.tvEndDate?.setOnClickListener {
            if (mode == 0) return@setOnClickListener
            mode = 0

            binding.tvEndDate?.setTextColor(resources.getColor(R.color.color_FC5121))
            binding.tvStartDate?.setTextColor(resources.getColor(R.color.weekNoSelector))
        }
        binding.tvConfirm?.setOnClickListener {
            // year and month come from the last wheel selection, or from today if there was none,
            // so they may belong to the end date rather than the start. Both field texts are
            // passed exactly as shown.
            dateListener?.onRangeSelected(year.toInt(), month.toInt(), binding.tvStartDate.text.toString(), binding.tvEndDate.text.toString())
            dialog?.dismiss()
        }
        binding.ivClose?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    companion object

}
