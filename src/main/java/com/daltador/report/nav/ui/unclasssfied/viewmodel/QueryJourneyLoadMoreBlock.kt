/*
 * Runs the load-more route query as a suspend block: it moves onto the IO dispatcher and returns
 * the ZMResponse built by QueryJourneyLoadMoreWork. That class catches request failures itself and
 * returns them as an error response.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryJourneyLoadMoreBlock(
    private val month: Int,
    private val year: Int,
    private val journeyType: String,
    private val usePaging: Boolean,
    private val viewModel: UnclassifiedViewModel
): suspend () -> ZMResponse<RouteModel> {
    override suspend fun invoke(): ZMResponse<RouteModel> {
        return withContext(Dispatchers.IO) {
            QueryJourneyLoadMoreWork(month, year, journeyType, usePaging, viewModel).invoke(this)
        }
    }
}
