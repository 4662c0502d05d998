package com.daltador.report.nav.acts

import android.widget.CompoundButton

/**
 * The detection switch sends the new setting: 1 on, 0 off.
 */
class DetectionSwitchListener(private val activity: DetectionActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.viewModel.updateDetection(if (isChecked) 1 else 0)
    }
}
