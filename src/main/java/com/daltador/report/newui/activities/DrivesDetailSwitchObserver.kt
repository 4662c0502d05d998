/*
 * Relays each observed value to the callback; kind 0 and every other kind make the identical call,
 * so kind does not change the result.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class DrivesDetailSwitchObserver(
    private val kind: Int, 
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}
