/*
 * An RxJava error consumer that discards every Throwable it receives.
 */
package com.daltador.report.newui.fragments

object ErrorLogConsumerG : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
