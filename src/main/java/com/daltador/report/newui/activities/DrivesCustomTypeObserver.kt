/*
 * LiveData observer that hands each changed value, including null, unchanged to the given
 * callback.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class DrivesCustomTypeObserver(private val callback: (result: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        callback(result)
    }

}
