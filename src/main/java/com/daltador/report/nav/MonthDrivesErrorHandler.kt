/*
 * Ignores errors from MainActivity's month summary subscription, which ends on its first error.
 */
package com.daltador.report.nav

import io.reactivex.rxjava3.functions.Consumer

object MonthDrivesErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }

}
