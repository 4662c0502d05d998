/*
 * Serves as a configuration function for an RxLaunch. Invoking it sets the block built from the
 * paging arguments, plus the success and error handlers. All three are bound to the same
 * UnclassifiedViewModel.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.ZMResponse

class QueryJourneyLoadMoreLaunch(val page: Int, val pageSize: Int, val refresh: Boolean, val viewModel: UnclassifiedViewModel) :
    (RxLaunch<ZMResponse<RouteModel>>) -> Unit {

    /**
     * Fixed at "0" and passed as the startId on every invocation.
     */
    val startId = "0"

    override fun invoke(rxLaunch: RxLaunch<ZMResponse<RouteModel>>) {
        rxLaunch.block = QueryJourneyLoadMoreBlock(page, pageSize, startId, refresh, viewModel)
        rxLaunch.onSuccess = QueryJourneyLoadMoreSuccess(viewModel)
        rxLaunch.onError = QueryJourneyLoadMoreError(viewModel)
    }
}
