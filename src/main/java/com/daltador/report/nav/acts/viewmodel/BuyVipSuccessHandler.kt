/*
 * Passes the response to ResponsePoster with the model's logoutStatus, the field
 * BuyVipErrorHandler sets to false on failure.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

internal class BuyVipSuccessHandler(private val model: AppViewModel) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        ResponsePoster.postResponse(it, model.logoutStatus)
    }
}
