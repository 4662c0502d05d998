/*
 * Passes each order status query response, together with the view model's email event, to
 * ResponsePoster.postResponse.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class QueryOrderStatusResponseHandler(val viewModel: AppViewModel) :
    Function1<ZMResponse<Boolean>, Unit> {
    override fun invoke(response: ZMResponse<Boolean>) {
        ResponsePoster.postResponse(response, viewModel.emailEvent)
    }
}
