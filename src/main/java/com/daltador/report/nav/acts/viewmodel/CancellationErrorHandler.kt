/*
 * On any failure, sets the model's codeSentStatus to false, whatever the throwable.
 */
package com.daltador.report.nav.acts.viewmodel

internal class CancellationErrorHandler(private val model: AppViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.codeSentStatus.setValue(false)
    }
}
