package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse

/**
 * Cancellation results are reported on codeSentStatus, the same status the code-sending flow uses.
 */
internal class CancellationSuccessHandler(private val model: AppViewModel) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        ResponseHandler.handle(it, model.codeSentStatus)
    }
}
