/*
 * Shows a bottom-anchored dialog with a date wheel and two text fields holding a start and an end
 * date. pickerMode decides which field each wheel change writes to. Clicking a field switches the
 * mode and swaps the two text color resources between the fields. The year, month and day last
 * taken from the wheel or from today are kept as strings in the selected fields, and the wheel's
 * range and default come from hutool's DateUtil at view creation.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import cn.hutool.core.date.DateUtil
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.daltador.report.databinding.DialogRouteAllTimeBinding

class DrivesAllTimeDialog : DialogFragment() {
    lateinit var binding: DialogRouteAllTimeBinding
    var callback: callbacks.DateRangeCallback? = null
    /**
     * A value of 1 routes wheel changes to endDateText. Any other value, which the start field
     * sets to 0, routes them to startDateText. It starts at 1, matching the initial colors set in
     * onViewCreated.
     */
    var pickerMode = 1

    companion object {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Full width and content height, pinned to the bottom edge; back presses and outside taps
        // both cancel.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setWindowAnimations(2131821741)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogRouteAllTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * These strings are shared by the wheel listener and the end field's click handler, which both
     * overwrite them.
     */
    var selectedMonth = ""
    var selectedYear = ""
    var selectedDay = ""
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val wheelLayout = binding.dateWheel

        val startEntity = DateEntity()
        startEntity.apply {
            // The lower bound is the first month of the previous year.
            year = DateUtil.thisYear() - 1
            month = 1
        }

        val endEntity = DateEntity()
        endEntity.apply {
            year = DateUtil.thisYear()
            // DateUtil.thisMonth is zero-based, hence the +1: in the third month it returns 2 and
            // the wheel gets 3. The upper bound is today, so later dates cannot be picked.
            month = DateUtil.thisMonth() + 1
            day = DateUtil.thisDayOfMonth()
        }

        wheelLayout.setRange(startEntity, endEntity, null)

        //设置默认值
        val today = DateEntity()
        today.apply {
            year = DateUtil.thisYear()
            month = DateUtil.thisMonth() + 1
        }
        // The wheel opens on the current year and month; no day is set on this entity.
        wheelLayout.setDefaultValue(today)
        val month = (DateUtil.thisMonth() + 1)
        val day = DateUtil.thisDayOfMonth()
        selectedMonth = if (month < 10) "${""}${month}" else "$month"
        selectedYear = DateUtil.thisYear().toString()
        selectedDay = if (day < 10) "${""}${day}" else "$day"
        // Both fields open showing today, so start and end are equal until the wheel moves.
        binding.endDateText.text = "$selectedYear-$selectedMonth-$selectedDay"
        binding.startDateText.text = "$selectedYear-$selectedMonth-$selectedDay"

        binding.dateWheel.setOnDateSelectedListener(object : OnDateSelectedListener {
            override fun onDateSelected(
                year: Int,
                month: Int,
                day: Int,
            ) {
                // Each change rewrites all three strings but only the field chosen by pickerMode,
                // so the other field keeps its last text.
                selectedMonth = if (month < 10) "${""}${month}" else "$month"
                selectedYear = year.toString()
                selectedDay = if (day < 10) "${""}${day}" else "$day"
                if (pickerMode == 1) {
                    binding.endDateText.setText("$selectedYear-$selectedMonth-$selectedDay")
                } else {
                    binding.startDateText.setText("$selectedYear-$selectedMonth-$selectedDay")
                }
            }
        })

        //设置初始文字颜色
        binding.endDateText.setTextColor(resources.getColor(2131034193))
        binding.startDateText.setTextColor(resources.getColor(2131034146))
        // Selecting the end field resets the strings to today and moves the wheel back to today's
        // year and month. It leaves the end field's current text unchanged.
        binding.endDateText.setOnClickListener {
            selectedMonth = (DateUtil.thisMonth() + 1).let { if (it < 10) "${""}${it}" else "${it}" }
            selectedYear = DateUtil.thisYear().toString()
            selectedDay = DateUtil.thisDayOfMonth().let { if (it < 10) "${""}${it}" else "${it}" }
            wheelLayout.setDefaultValue(today)
            pickerMode = 1
            binding.endDateText.setTextColor(resources.getColor(2131034193))
            binding.startDateText.setTextColor(resources.getColor(2131034146))
        }
        // Selecting the start field only switches the mode and colors. The wheel stays where it
        // is, so the next wheel change overwrites the start text.
        binding.startDateText.setOnClickListener {
            pickerMode = 0
            binding.endDateText.setTextColor(resources.getColor(2131034146))
            binding.startDateText.setTextColor(resources.getColor(2131034193))
        }

        binding.titleText.setOnClickListener {
            this@DrivesAllTimeDialog.dismiss()
        }
        // Both close paths dismiss without passing any date out.
        binding.closeIcon.setOnClickListener {
            this@DrivesAllTimeDialog.dismiss()
        }
    }
}
