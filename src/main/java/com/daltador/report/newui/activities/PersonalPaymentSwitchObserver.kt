package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

/**
 * All three branches forward the value unchanged, so kind has no effect on the outcome.
 */
class PersonalPaymentSwitchObserver(
    private val kind: Int, 
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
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
