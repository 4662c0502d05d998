/*
 * Reads the confirmed hour and minute from a time picker and writes them as zero-padded HH:mm text
 * into one of two time fields of the add-drives screen, chosen by index.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.daltador.report.databinding.ActivityAddDrivesBinding

class AddDrivesTimeClickListener(private val picker: MaterialTimePicker, private val index:Int, private val activity: AddDrivesActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val hour = picker.hour
        val min = picker.minute
        var minute = min.toString()
        var hour1 = hour.toString()
        // Single digits are padded, so 7 hours 5 minutes shows as 07:05.
        if(min <= 9) {
            minute = "0" + minute
        }
        if(hour <= 9) {
            hour1 = "0"+hour1
        }
        // Index 1 fills the second time field, and any other index fills the first.
        if(index == 1) {
            (activity.viewBinding as? ActivityAddDrivesBinding)?.tvSecondTime?.text = "$hour1:$minute"
        } else {
            (activity.viewBinding as? ActivityAddDrivesBinding)?.tvTime?.text = "$hour1:$minute"
        }
    }
}
