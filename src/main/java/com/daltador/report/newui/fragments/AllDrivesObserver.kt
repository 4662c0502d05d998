/*
 * Adapts a plain function into a LiveData Observer, passing each emitted value straight to it.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.Observer

/** LiveData 观察者适配器：把变化转发给回调 */
class AllDrivesObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
