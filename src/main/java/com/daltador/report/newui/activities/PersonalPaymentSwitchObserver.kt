/*
 * Hands each observed value to the callback; kinds 0, 1 and all others run the identical call, so
 * kind has no effect.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class PersonalPaymentSwitchObserver<T>(
    private val callback: (T) -> Unit,
    private val kind: Int
) : Observer<T> {
    override fun onChanged(it: T) {
        when (kind) {
            0 -> {
                callback(it)
            }
            1 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }
        }
    }
}
