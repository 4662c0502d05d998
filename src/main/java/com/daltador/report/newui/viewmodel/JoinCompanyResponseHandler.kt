/*
 * Forwards the join-company response unchanged to joinCompanyLiveData through
 * ResponsePoster.postResponse.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class JoinCompanyResponseHandler(private val viewModel: MsgViewModel) :
    Function1<ZMResponse<Boolean>, Unit> {
    override fun invoke(response: ZMResponse<Boolean>) {
        ResponsePoster.postResponse(
            response,
            viewModel.joinCompanyLiveData
        )
    }
}
