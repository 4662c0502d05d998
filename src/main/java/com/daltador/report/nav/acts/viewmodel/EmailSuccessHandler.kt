/*
 * Success callback that passes the network response and the view model's workHourStatus to
 * ResponsePoster.postResponse.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

class EmailSuccessHandler(private val model: AppViewModel) : (ZMResponse<Any>) -> Unit {
    override fun invoke(response: ZMResponse<Any>) {
        ResponsePoster.postResponse(response, model.workHourStatus)
    }
}
