/*
 * LiveData observer that hands each changed value, including null, to the callback.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class MessageUpdateObserver(private val callback: (result: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        callback(result)
    }

}
