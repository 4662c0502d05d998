/*
 * Handles clicks for two screens chosen by mode: mode 0 opens a 24-hour time picker on an
 * AddDrivesActivity, and any other mode toggles edit mode for the work-hour list on a
 * WorkingHourActivity. The activity passed in must match the mode, because each branch casts it
 * directly.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.daltador.report.common.base.BaseActivity

class ActivityClickListener(private val activity: BaseActivity<*>, private val mode:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                // The direct cast throws ClassCastException if mode 0 is paired with any other
                // activity.
                val mActivity = activity as AddDrivesActivity
                val picker = MaterialTimePicker.Builder()
                    .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setTitleText("")
                    .setHour(12)
                    .setMinute(10)
                    .build()
                // Confirming the picker hands its hour and minute to AddDrivesTimePickerListener,
                // which writes the start time back to this activity.
                picker.addOnPositiveButtonClickListener(AddDrivesTimePickerListener(picker, mActivity))
                picker.show(mActivity.supportFragmentManager, "MaterialTimePicker")
            }
            else -> {
                val mActivity = activity as WorkingHourActivity
                mActivity.autoClassifyFlag = !mActivity.autoClassifyFlag
                // icon for edit mode on / off
                if(mActivity.autoClassifyFlag) {
                    mActivity.icCommon?.setImageResource(2131558640)
                } else {
                    mActivity.icCommon?.setImageResource(2131558641)
                }
                // Null rows are skipped, every other row takes the new flag, and then the whole
                // list is redrawn.
                for(hour in mActivity.workHourAdapter.data) {
                    hour ?: continue
                    hour.isEdit = mActivity.autoClassifyFlag
                }
                mActivity.workHourAdapter?.notifyDataSetChanged()
            }
        }
    }
}
