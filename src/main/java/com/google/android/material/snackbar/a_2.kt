package com.google.android.material.snackbar

import android.view.View
import com.daltador.report.newui.activities.WorkingHourActivity

/**
 * The auto-classification row of WorkingHourActivity (kind 1): flips the switch, shows the tips
 * while it is on, and saves the choice as the user's isAutomatic setting.
 */
class a_2(
    @JvmField val target: Any,
    @JvmField val tips: View?,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as WorkingHourActivity
        val checked = activity.autoClassifySwitch?.isChecked != true
        activity.autoClassifySwitch?.isChecked = checked
        tips?.visibility = if (checked) View.VISIBLE else View.GONE
        activity.appViewModel.updateUserInfo("isAutomatic", if (checked) 1 else 0)
    }
}
