/*
 * On success, it passes the response and the view model's submitResult event to
 * ResponsePoster.postResponse.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class SubmitSuggestionSuccessHandler(
    private val model: SuggestionViewModel?
) : (ZMResponse<Any>) -> Unit {
    override fun invoke(it: ZMResponse<Any>) {
        ResponsePoster.postResponse(it, model!!.submitResult)
    }
}
