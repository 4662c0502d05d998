/*
 * Wires an RxLaunch for the route query. Its block calls loadQueryJourney with type 0, passing
 * type before userId. Success goes to QueryJourneyRouteSuccessHandler, and errors go to
 * QueryJourneyErrorHandler, which nulls unclassifiedModel.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.RouteModel

/**
 * QueryJourneyLaunch
 */
class QueryJourneyLaunch(val unclassifiedModel: UnclassifiedViewModel,
                         val startTime: String,
                         val endTime: String,
                         val userId: Int) : (RxLaunch<ZMResponse<RouteModel>>) -> Unit {

    /**
     * The value is fixed at 0 and never changed.
     */
    private val type: Int = 0

    override fun invoke(rxLaunch: RxLaunch<ZMResponse<RouteModel>>) {
        rxLaunch.block = { unclassifiedModel.loadQueryJourney(startTime, endTime, type, userId) }
        rxLaunch.onSuccess = QueryJourneyRouteSuccessHandler(unclassifiedModel)
        rxLaunch.onError = QueryJourneyErrorHandler(unclassifiedModel)
    }
}
