/*
 * For kind 0, 1 or 2, invokes target as a function with the observed value; for any other kind,
 * ignores the value and has target, as a HomeActivity, start location if permitted.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

import com.daltador.report.newui.HomeActivity

class MultiSwitchObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // target must match the cast its kind uses; a mismatch throws ClassCastException when a
        // value arrives, not at construction.
        when (kind) {
            0 -> {
                (target as (Any?) -> Unit)(it)
            }
            1 -> {
                (target as (Any?) -> Unit)(it)
            }
            2 -> {
                (target as (Any?) -> Unit)(it)
            }
            else -> {
                (target as HomeActivity).startLocationIfPermitted()
            }
        }
    }
}
