/*
 * Forwards each LiveData value unchanged to the wrapped one-argument callback.
 */
package com.daltador.report.debug

import androidx.lifecycle.Observer

class FunctionObserver<T>(val callback: Function1<T, Unit>, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
