/*
 * Success callback that passes the split response and the view model's splitLiveData to
 * ResponsePoster.postResponse, which decides what the LiveData receives.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.newui.viewmodel.ResponsePoster
import com.daltador.report.pnetwork.ZMResponse

private class SplitJourneySuccessHandler(private val model: UnclassifiedViewModel) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        ResponsePoster.postResponse(it, model.splitLiveData)
    }
}
