package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class AppViewModelUpdateUserPushSuccess(
    private val viewModel: AppViewModel
) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        // Push-type results report into workHourStatus; the error path sets the same field false.
        ResponseHandler.handle(it, viewModel.workHourStatus)
    }
}
