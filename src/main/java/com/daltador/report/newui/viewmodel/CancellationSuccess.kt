/*
 * Forwards each Boolean response to ResponsePoster.postResponse, with the model's configEvent as
 * the target.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class CancellationSuccess(
    private val model: AppViewModel
) : (ZMResponse<Boolean>) -> Unit {
    override fun invoke(it: ZMResponse<Boolean>) {
        ResponsePoster.postResponse(it, model.configEvent)
    }
}
