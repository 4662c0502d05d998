/*
 * Sends the push switch state to the view model as 1 when checked and 0 when unchecked; a null
 * viewModel throws.
 */
package com.daltador.report.newui.activities

import android.widget.CompoundButton

class PushSwitchChangeListener(private val activity: PushActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.viewModel!!.updatePushSwitch(if (isChecked) 1 else 0)
    }
}
