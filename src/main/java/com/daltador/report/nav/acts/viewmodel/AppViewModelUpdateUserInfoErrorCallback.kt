/*
 * Failure handler for the user-info update: any thrown error sets emailUpdateStatus to false.
 */
package com.daltador.report.nav.acts.viewmodel

internal class AppViewModelUpdateUserInfoErrorCallback(
    private val viewModel: AppViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.emailUpdateStatus.value = false
    }
}
