/*
 * Adapts a lambda to a LiveData Observer, so every changed value, including null, goes to the
 * callback whatever the id.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class ObserverCallback(
    private val callback: (Any?) -> Unit,
    private val id: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (id) {
            0 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
