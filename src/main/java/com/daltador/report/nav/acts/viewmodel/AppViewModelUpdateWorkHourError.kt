/*
 * Failure handler for the search request: any thrown error sets automaticUpdateStatus to false.
 */
package com.daltador.report.nav.acts.viewmodel

internal class AppViewModelUpdateWorkHourError(
    private val viewModel: AppViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.automaticUpdateStatus.value = false
    }
}
