/*
 * Dispatches a click by its integer action code: 0 dismisses a JourneyReport, 1 opens the
 * disclaimer URL in WebViewActivity, and any other value calls showPD and then reApprove for a
 * DrivesDetailActivity's driveId.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.view.View
import com.daltador.report.R
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.WebViewActivity

class DialogActionListener2(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The target must have the type its code expects, or the cast throws ClassCastException
        // when the click happens.
        when (action) {
            0 -> (target as JourneyReport).dismissAllowingStateLoss()
            1 -> {
                val activity = target as AboutActivity
                val url = activity.resources.getString(R.string.url_disclaimer)
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java).putExtra("url", url)
                )
            }
            else -> {
                val activity = target as DrivesDetailActivity
                activity.showPD()
                activity.updateViewModel.reApprove(activity.driveId)
            }
        }
    }
}
