/*
 * Route split-journey results into splitResult: a success goes through
 * ResponsePoster.postResponse, and any error posts false.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal fun UnclassifiedViewModel.onSplitJourneySuccess(response: ZMResponse<Boolean>) {
    ResponsePoster.postResponse(response, splitResult)
}

internal fun UnclassifiedViewModel.onSplitJourneyError(throwable: Throwable) {
    splitResult.value = false
}
