/*
 * Deletion result callback that posts travelId to messageLiveData when success is set and an empty
 * string otherwise, so observers can tell the deleted id from a failure.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class DeleteJourneyTravelSuccess(
    private val viewModel: UnclassifiedViewModel,
    private val travelId: String,
) : Function1<ZMResponse<Any>, Unit> {
    override fun invoke(data: ZMResponse<Any>) {
        if (data.success) {
            viewModel.messageLiveData.value = travelId
        } else {
            viewModel.messageLiveData.value = ""
        }
    }
}
