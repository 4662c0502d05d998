/*
 * LiveData observer that forwards each emitted value to one callback, with the type field
 * selecting a branch of the when.
 */
package com.daltador.report.newui.fragments

/** 共享的 LiveData 观察者：type 区分使用方（0 业务页、1 个人页、其他 支付页），均把变化转发给回调 */
class SwitchObserver<T>(
    private val callback: (T) -> Unit,
    private val type: Int
) : androidx.lifecycle.Observer<T> {
    override fun onChanged(value: T) {
        // Every branch makes the same call, so the callback runs for each emission whatever type
        // holds, including values other than 0 and 1.
        when (type) {
            0 -> callback(value)
            1 -> callback(value)
            else -> callback(value)
        }
    }
}
