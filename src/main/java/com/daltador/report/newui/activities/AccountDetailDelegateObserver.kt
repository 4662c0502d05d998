/*
 * Forwards every LiveData value, null included, unchanged to the callback given at construction.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class AccountDetailDelegateObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        callback(it)
    }
}
