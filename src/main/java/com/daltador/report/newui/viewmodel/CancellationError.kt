/*
 * Handles any Throwable by setting the model's configEvent to false.
 */
package com.daltador.report.newui.viewmodel

internal class CancellationError(
    private val model: AppViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.configEvent.value = false
    }
}
