package com.daltador.report.newui.fragments

import io.reactivex.rxjava3.functions.Consumer

// Error consumer that ignores the throwable.
class ThrowableLoggerOne : Consumer<Throwable> {
    override fun accept(it: Throwable) {}

    companion object {
        /**
         * The consumer keeps no state, so one shared instance serves every caller.
         */
        val instance = ThrowableLoggerOne()
    }
}
