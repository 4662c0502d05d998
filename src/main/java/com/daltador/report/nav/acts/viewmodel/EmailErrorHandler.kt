/*
 * Error callback that sets workHourStatus to false, whatever Throwable arrives.
 */
package com.daltador.report.nav.acts.viewmodel

class EmailErrorHandler(private val model: AppViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.workHourStatus.value = false
    }
}
