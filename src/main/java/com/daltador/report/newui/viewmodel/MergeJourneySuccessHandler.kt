package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

/**
 * Hands the merge response and the merge result to [ResponsePoster].
 */
internal class MergeJourneySuccessHandler(
    private val model: UnclassifiedViewModel
) : (
    @JvmSuppressWildcards ZMResponse<Boolean?>
) -> Unit {
    override fun invoke(response: ZMResponse<Boolean?>) {
        ResponsePoster.postResponse(response, model.mergeResult)
    }
}
