package com.daltador.report.nav.acts

import android.widget.CompoundButton

/**
 * The push switch sends the new setting: 1 on, 0 off.
 */
class PushSwitchListener(private val activity: PushActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.viewModel.updateUserPush(if (isChecked) 1 else 0)
    }
}
