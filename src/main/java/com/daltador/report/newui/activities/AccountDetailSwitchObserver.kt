/*
 * Hands each observed LiveData value to the callback; kind 0, kind 1 and any other kind all make
 * the same call, so kind changes nothing.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class AccountDetailSwitchObserver<T>(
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
