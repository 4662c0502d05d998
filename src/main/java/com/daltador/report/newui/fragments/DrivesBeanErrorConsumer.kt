/*
 * Error handler for the AllMonthDrivesBean bus subscription; it discards every Throwable it
 * receives.
 */
package com.daltador.report.newui.fragments

import io.reactivex.rxjava3.functions.Consumer

object DrivesBeanErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // 忽略错误
    }
}
