/*
 * Reports a failed logout by setting the view model's logout event to false.
 */
package com.daltador.report.newui.viewmodel

internal class LogoutErrorHandler(val viewModel: AppViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.logoutEvent.value = false
    }
}
