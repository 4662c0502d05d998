/*
 * Copies the confirmed time from a picker into the add-drives screen, both as a minute count and
 * as zero-padded HH:mm text in the start-time field.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.daltador.report.databinding.ActivityAddDrivesBinding

class AddDrivesTimePickerListener(private val picker: MaterialTimePicker, private val activity: AddDrivesActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val hour = picker.hour
        val min = picker.minute
        var minute = min.toString()
        var hour1 = hour.toString()
        // Minutes since midnight, taken before padding: 9:30 gives 570.
        activity.startMinutes = hour * 60 + min
        if(min <= 9) {
            minute = "0" + minute
        }
        if(hour <= 9) {
            hour1 = "0"+hour1
        }
        (activity.viewBinding as? ActivityAddDrivesBinding)?.tvStartTime?.text = "$hour1:$minute"
    }
}
