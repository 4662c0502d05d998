/*
 * Publishes one fetched point list into travelPointsMap under the given key.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.TravelPoint
import java.util.HashMap

internal class QueryJourneyOssPointSuccess(
    private val key: Int,
    private val viewModel: UnclassifiedViewModel
) : (ZMResponse<List<TravelPoint>>) -> Unit {

    override fun invoke(it: ZMResponse<List<TravelPoint>>) {
        if (it.success) {
            // Each success replaces the whole map with a fresh one holding only this key, so
            // entries stored by earlier calls are not kept. The value may be null if data is null.
            viewModel.travelPointsMap.value = HashMap<Int, List<TravelPoint>?>().apply {
                put(key, it.data)
            }
        } else viewModel.travelPointsMap.value = null
    }
}
