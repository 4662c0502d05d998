/*
 * Failure callback for the working-hours request: clears workHours by publishing null.
 */
package com.daltador.report.nav.acts.viewmodel

 class WorkingHoursErrorHandler(val model: AppViewModel) : Function1<Throwable, Unit> {
     override operator fun invoke(error: Throwable) {
        model.workHours.setValue(null)
    }
}
