/*
 * Configures an RxLaunch for the first journey query, with the journey type fixed to the string
 * "0". Its block runs QueryJourneyBlock on IO. A result goes to QueryJourneySuccess and a
 * throwable goes to QueryJourneyError, and both of these write the view model's journeyLiveData.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.api.bean.UnclassifiedModel

class QueryJourneyLaunch(
    private val month: Int,
    private val year: Int,
    private val usePaging: Boolean,
    private val viewModel: UnclassifiedViewModel
): (RxLaunch<UnclassifiedModel>) -> Unit {
    override fun invoke(rxLaunch: RxLaunch<UnclassifiedModel>) {
        val journeyType = "0"
        rxLaunch.block = QueryJourneyBlock(month, year, journeyType, usePaging, viewModel)
        rxLaunch.onSuccess = QueryJourneySuccess(viewModel)
        rxLaunch.onError = QueryJourneyError(viewModel)
    }
}
