/*
 * Turns one load-more journey request into an RxLaunch setup: it sets the IO call, hands
 * successful responses to QueryJourneyLoadMoreSuccessHandler with this page, and clears the route
 * LiveData on error.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.RouteModel

internal class QueryJourneyLoadMoreLaunch(
    private val viewModel: UnclassifiedViewModel,
    private val startTime: String,
    private val endTime: String,
    private val page: Int,
    private val pageSize: Int
) : (RxLaunch<ZMResponse<RouteModel>>) -> Unit {
    /**
     * Fixed at 0, so every request built here passes offset 0 and page alone picks the slice.
     */
    private val offset: Int = 0

    /**
     * Must run before the RxLaunch starts, because it fills all three slots the launch reads.
     */
    override fun invoke(launchLatest: RxLaunch<ZMResponse<RouteModel>>) {
        launchLatest.block =
            { queryJourneyLoadMoreIo(viewModel, startTime, endTime, offset, page, pageSize) }
        launchLatest.onSuccess = QueryJourneyLoadMoreSuccessHandler(viewModel, page)
        launchLatest.onError = { viewModel.route.value = null }
    }
}
