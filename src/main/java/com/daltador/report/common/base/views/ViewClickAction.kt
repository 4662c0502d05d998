package com.daltador.report.common.base.views

import android.view.View
import com.daltador.report.newui.activities.DrivesDetailActivity

/**
 * Click listener whose kind picks the action: 1 saves the drive detail of a DrivesDetailActivity.
 */
class ViewClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as DrivesDetailActivity).let { it.submitDetail(it) }
        }
    }
}
