package com.daltador.report.nav.acts

import android.view.View
import android.widget.TextView
import com.daltador.report.pnetwork.bean.WorkHour
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * The picked time ("HH:mm") becomes the row's start or end time and is shown on the tapped view.
 */
class TimePickerConfirmListener(
    private val picker: MaterialTimePicker,
    private val view: View,
    private val activity: WorkingHourActivity,
    private val position: Int,
    private val isEnd: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val time = String.format("%02d:%02d", picker.hour, picker.minute)
        val workHour = activity.mAdapter.data[position] as WorkHour? ?: return
        if (isEnd) workHour.endTime = time else workHour.startTime = time
        workHour.type = 1
        (view as? TextView)?.text = time
        activity.dirty = true
    }
}
