/*
 * Sets automaticStatus to false when logout fails, whatever the throwable.
 */
package com.daltador.report.nav.acts.viewmodel

class LogoutError(
    private val viewModel: AppViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.automaticStatus.value = false
    }
}
