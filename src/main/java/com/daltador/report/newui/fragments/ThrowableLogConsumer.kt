package com.daltador.report.newui.fragments

import n9.f_2

/**
 * Error handler for the String event subscription in `AllDrivesFragment`.
 */
object ThrowableLogConsumer : f_2<Throwable> {
    override fun accept(it: Throwable) {
        // 忽略错误
    }
}
