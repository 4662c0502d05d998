/*
 * Callback taking a Throwable that only launches an empty coroutine in the view model's scope.
 */
package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ApiKeyErrorHandler(
    private val model: AppViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.viewModelScope.launch {
            // The failure is ignored.
        }
    }
}
