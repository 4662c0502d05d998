/*
 * Error handler for the string-event bus subscription; it discards every Throwable it receives.
 */
package com.daltador.report.newui.fragments

import io.reactivex.rxjava3.functions.Consumer

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // 忽略错误
    }
}
