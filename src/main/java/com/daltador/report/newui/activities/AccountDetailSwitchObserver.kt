package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

/**
 * Kinds 0, 1 and any other value all forward the value unchanged to callback.
 */
class AccountDetailSwitchObserver(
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
