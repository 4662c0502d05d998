/*
 * Clears the view model's login result to null whenever the login request fails.
 */
package com.daltador.report.newui.viewmodel

internal class LoginErrorHandler(val viewModel: AppViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.loginResult.value = null
    }
}
