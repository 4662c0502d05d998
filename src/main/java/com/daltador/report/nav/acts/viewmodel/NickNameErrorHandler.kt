/*
 * Error callback that sets workHourStatus to false, ignoring which Throwable came in.
 */
package com.daltador.report.nav.acts.viewmodel

class NickNameErrorHandler(
    private val model: AppViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.workHourStatus.value = false
    }
}
