/*
 * Success handler for the push-type update: passes every response, whatever its code, with
 * workHourStatus to ResponsePoster.postResponse.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

internal class AppViewModelUpdateUserPushSuccess(
    private val viewModel: AppViewModel
) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        ResponsePoster.postResponse(it, viewModel.workHourStatus)
    }
}
