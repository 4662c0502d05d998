/*
 * Success callback that forwards the response, with the view model's workHourStatus, to
 * ResponsePoster.postResponse.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

class NickNameSuccessHandler(
    private val model: AppViewModel
) : (ZMResponse<Any>) -> Unit {
    override fun invoke(response: ZMResponse<Any>) {
        ResponsePoster.postResponse(response, model.workHourStatus)
    }
}
