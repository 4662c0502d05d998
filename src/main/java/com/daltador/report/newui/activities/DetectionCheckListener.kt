/*
 * Forwards the switch's checked state to the activity's view model as 1 when on and 0 when off.
 */
package com.daltador.report.newui.activities

import android.widget.CompoundButton

class DetectionCheckListener(private val activity: DetectionActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.viewModel.setSwitchState(if (isChecked) 1 else 0)
    }
}
