/*
 * Passes the response to ResponsePoster with the model's codeSentStatus, the field
 * CancellationErrorHandler sets to false on failure.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

internal class CancellationSuccessHandler(private val model: AppViewModel) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        ResponsePoster.postResponse(it, model.codeSentStatus)
    }
}
