/*
 * Failure handler for the push-type update: any thrown error sets workHourStatus to false.
 */
package com.daltador.report.nav.acts.viewmodel

internal class AppViewModelUpdateUserPushError(
    private val viewModel: AppViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.workHourStatus.value = false
    }
}
