/*
 * Converts a travel query response into driving points stored under one key in drivingPointsMap.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.TravelPoint
import java.util.HashMap

internal class QueryJourneyTravelSuccess(
    private val viewModel: UnclassifiedViewModel,
    private val key: Int
) : (ZMResponse<List<TravelPoint>>) -> Unit {

    override fun invoke(it: ZMResponse<List<TravelPoint>>) {
        if (it.success) {
            // A new map replaces any previous value. If data is null the map is published empty,
            // without the key.
            viewModel.drivingPointsMap.value = HashMap<Int, List<DrivingPoints>?>().apply {
                // Each point's records are flattened in order, with null records treated as empty.
                // For example, points holding 3 records, null and 2 records yield one list of 5.
                it.data?.let { points ->
                    put(key, points.flatMap { it.records ?: emptyList() })
                }
            }
        } else viewModel.drivingPointsMap.value = null
    }
}
