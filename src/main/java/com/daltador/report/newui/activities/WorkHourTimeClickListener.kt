/*
 * Applies a time confirmed in a picker to one row of the work-hour list and collects the rows into
 * hours. The new time is paired with the row's other stored bound and checked with isBeforeFromTo,
 * and a failed check shows a toast and stops. The picker, row index and isStart are fixed at
 * construction.
 */
package com.daltador.report.newui.activities

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.timepicker.MaterialTimePicker
import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.report.utils.ToastUtils

class WorkHourTimeClickListener(private val picker: MaterialTimePicker, private val view: View,
                                private val activity:WorkingHourActivity, private val index:Int,
                                private val isStart:Boolean, private val
                                hours:MutableList<WorkHour?>) : View.OnClickListener {
    override fun onClick(v: View) {
        val hour = picker.hour
        val min = picker.minute
        // Only text views proceed, and any other view makes the click do nothing.
        if(view is AppCompatTextView) {
            // H:mm, e.g. 8:05 or 17:30.
            val time = if(min >= 10) "$hour:$min" else "$hour:0$min"
            // Each visited row is appended to hours, so a failed check leaves only the rows before
            // index in it.
            for(edit in activity.workHourAdapter.data.withIndex()) {
                if(edit.index == index) {
                    // When isStart is true the pair is (stored startTime, picked time), and
                    // otherwise it is (picked time, stored endTime); a missing stored value counts
                    // as 00:00. Example: with isStart false, a pick of 17:30 and a stored endTime
                    // of 8:00, 17:30 is not before 8:00, so the check fails.
                    val from = if(isStart) edit.value?.startTime ?: "00:00" else time
                    val to = if(isStart) time else edit.value?.endTime ?: "00:00"
                    val isBeforeFromTo = isBeforeFromTo(from, to)
                    if(!isBeforeFromTo) {
                        ToastUtils.showToastText(activity, "")
                        return
                    }
                    if(isStart) {
                        edit.value?.endTime = time
                    } else {
                        edit.value?.startTime = time
                    }
                    edit.value?.type = 1
                }
                hours.add(edit.value)
            }
        }
    }
}

/** Whether the "H:mm" time [from] is earlier than [to]. */
private fun isBeforeFromTo(from: String, to: String): Boolean {
    // Single-letter H and m accept one or two digits when parsing, so 8:05 and 00:00 both parse.
    // Equal times are not before each other, so they fail the check.
    val format = java.time.format.DateTimeFormatter.ofPattern("H:m")
    return java.time.LocalTime.parse(from, format).isBefore(java.time.LocalTime.parse(to, format))
}
