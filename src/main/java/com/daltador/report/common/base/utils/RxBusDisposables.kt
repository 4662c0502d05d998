/*
 * Files a subscription's Disposable under an owner key in RxNPBusUtils' shared map, creating that
 * owner's CompositeDisposable on first use so unregister(owner) disposes them together.
 */
package com.daltador.report.common.base.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

infix fun Disposable.addDisposable(disposable: Any) {
    val compositeDisposable = RxNPBusUtils.disposablesMap[disposable] ?: CompositeDisposable().also {
        RxNPBusUtils.disposablesMap[disposable] = it
    }

    compositeDisposable.add(this)
}

/** The grouping above, for callers that name RxBusDisposables. */
object RxBusDisposables {
    fun addDisposable(disposable: Disposable, key: Any) = disposable.addDisposable(key)
}
