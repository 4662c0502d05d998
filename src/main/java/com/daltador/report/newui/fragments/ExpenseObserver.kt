/*
 * Untyped LiveData observer that hands every emitted value, null included, to the supplied
 * callback.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.Observer

/** 费用页的 LiveData 观察者适配器：把变化转发给回调 */
class ExpenseObserver(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) = callback(value)
}
