package com.daltador.report.nav.acts

import android.view.View

/**
 * The working-hours header row: flips automatic classification and sends the new setting.
 */
class AutoClassifyClickListener(private val activity: WorkingHourActivity, private val onText: View?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val switch = activity.autoClassifySwitch ?: return
        switch.isChecked = !switch.isChecked
        onText?.visibility = if (switch.isChecked) View.VISIBLE else View.GONE
        activity.viewModel.updateAutomatic(if (switch.isChecked) 1 else 0)
    }
}
