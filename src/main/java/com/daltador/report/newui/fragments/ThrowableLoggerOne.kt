package com.daltador.report.newui.fragments

import n9.f_2

// Error consumer that ignores the throwable.
class ThrowableLoggerOne : f_2<Throwable> {
    override fun accept(it: Throwable) {}

    companion object {
        /**
         * The consumer keeps no state, so one shared instance serves every caller.
         */
        val instance = ThrowableLoggerOne()
    }
}
