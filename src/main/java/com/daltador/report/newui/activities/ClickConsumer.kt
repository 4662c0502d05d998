package com.daltador.report.newui.activities

import android.content.Intent
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click consumer whose kind picks the action: 0 opens the route planner for an AddDrivesActivity.
 */
class ClickConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> (target as AddDrivesActivity).let { it.startActivity(Intent(it, RoutePlanActivity::class.java)) }
        }
    }
}
