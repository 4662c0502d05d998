/*
 * Forwards each observed value unchanged to the given callback.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class WorkingHourObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback(t)
    }
}
