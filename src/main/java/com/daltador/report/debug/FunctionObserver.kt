package com.daltador.report.debug

import androidx.lifecycle.Observer

/**
 * kind is never read; every change goes straight to callback.
 */
class FunctionObserver(val callback: Function1<Any?, Unit>, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
