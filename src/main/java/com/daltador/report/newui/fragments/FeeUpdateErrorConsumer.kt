/*
 * Error handler for the RxEventUpdateFee bus subscription; it discards every Throwable it
 * receives.
 */
package com.daltador.report.newui.fragments

import io.reactivex.rxjava3.functions.Consumer

object FeeUpdateErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // 忽略错误
    }
}
