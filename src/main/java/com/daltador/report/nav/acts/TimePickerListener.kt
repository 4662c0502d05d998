package com.daltador.report.nav.acts

import android.view.View
import cn.hutool.core.date.DateUtil
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * The time picked on the add-drive screen is shown on the tapped row: 0 the start (the drive is saved from it, on
 * the chosen day), 1 the end, 2 the time row.
 */
class TimePickerListener(
    private val picker: MaterialTimePicker,
    private val type: Int,
    private val activity: AddDrivesActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val time = String.format("%02d:%02d", picker.hour, picker.minute)
        when (type) {
            0 -> {
                activity.startSeconds = DateUtil.parseDateTime("${activity.dateString} $time:00").time / 1000
                activity.binding.u.text = time
            }
            1 -> activity.binding.t.text = time
            else -> activity.binding.x.text = time
        }
    }
}
