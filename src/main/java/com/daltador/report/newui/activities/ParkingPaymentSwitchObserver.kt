/*
 * Passes each observed value to the callback; kind 0 and any other kind make the same call.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class ParkingPaymentSwitchObserver<T>(
    private val callback: (T) -> Unit,
    private val kind: Int
) : Observer<T> {
    override fun onChanged(it: T) {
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
