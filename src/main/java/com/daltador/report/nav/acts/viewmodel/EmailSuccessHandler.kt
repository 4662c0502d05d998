package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class EmailSuccessHandler(private val model: AppViewModel) : (ZMResponse<Any>) -> Unit {
    /**
     * workHourStatus is passed along so the shared handler can update it from the response.
     */
    override fun invoke(response: ZMResponse<Any>) {
        ResponseHandler.handle(response, model.workHourStatus)
    }
}
