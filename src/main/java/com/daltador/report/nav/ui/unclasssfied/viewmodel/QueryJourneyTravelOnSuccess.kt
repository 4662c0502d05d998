/*
 * Success callback for the journey-travel query. It publishes a one-entry map keyed by the queried
 * url to drivingPointsLiveData, or null when the response reports failure.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.ZMResponse

internal class QueryJourneyTravelOnSuccess(private val url: String, private val model: UnclassifiedViewModel) :
    Function1<ZMResponse<TravelPoint>, Unit> {
    override fun invoke(it: ZMResponse<TravelPoint>) {
        if (it.success) {
            val map = HashMap<String, List<DrivingPoints>>()
            // Missing data or records give an empty list, so a successful response still publishes
            // a map.
            val list = it.data?.records ?: emptyList()
            map[url] = list
            model.drivingPointsLiveData.value = map
        } else {
            model.drivingPointsLiveData.value = null
        }
    }
}
