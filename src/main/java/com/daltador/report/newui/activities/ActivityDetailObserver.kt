/*
 * LiveData observer that passes every changed value, null included, to the callback; both branches
 * call it the same way, whatever type is.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class ActivityDetailObserver(private val callback: (result: Any?) -> Unit, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(result: Any?) {
        when (type) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
