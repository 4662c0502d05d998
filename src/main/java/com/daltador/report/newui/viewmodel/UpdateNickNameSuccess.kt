/*
 * Forwards every response to ResponsePoster.postResponse, targeting the model's nickNameEvent.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class UpdateNickNameSuccess(
    private val model: AppViewModel,
) : (ZMResponse<Boolean>) -> Unit {
    override fun invoke(response: ZMResponse<Boolean>) {
        ResponsePoster.postResponse(response, model.nickNameEvent)
    }
}
