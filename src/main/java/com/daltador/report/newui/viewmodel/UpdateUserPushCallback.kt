/*
 * Passes every user-push reply, success or not, to ResponsePoster targeting the model's
 * nickNameEvent.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class UpdateUserPushCallback(private val model: AppViewModel) : Function1<ZMResponse<Boolean?>, Unit> {
    override fun invoke(response: ZMResponse<Boolean?>) {

        ResponsePoster.postResponse(response, model.nickNameEvent)
    }
}
