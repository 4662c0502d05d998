package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.nav.acts.viewmodel.ResponseHandler
import com.daltador.report.pnetwork.ZMResponse

/**
 * Hands every merge response, whatever its code, to ResponseHandler with mergeLiveData.
 */
internal class MergeJourneySuccessHandler(private val model: UnclassifiedViewModel) : Function1<ZMResponse<Any>, Unit> {
    override fun invoke(response: ZMResponse<Any>) {
        ResponseHandler.handle(response, model.mergeLiveData)
    }
}
