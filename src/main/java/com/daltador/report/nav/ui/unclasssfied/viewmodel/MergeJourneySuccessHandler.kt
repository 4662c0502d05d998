/*
 * Acts as a function object that takes a merge response and hands it, together with the view
 * model's mergeLiveData, to ResponsePoster.postResponse.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.newui.viewmodel.ResponsePoster
import com.daltador.report.pnetwork.ZMResponse

internal class MergeJourneySuccessHandler(private val model: UnclassifiedViewModel) : Function1<ZMResponse<Any>, Unit> {
    override fun invoke(response: ZMResponse<Any>) {
        ResponsePoster.postResponse(response, model.mergeLiveData)
    }
}
