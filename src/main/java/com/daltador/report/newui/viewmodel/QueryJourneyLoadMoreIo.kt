/*
 * Moves queryJourneyLoadMoreRequest onto Dispatchers.IO so the paged network call and JSON body
 * building run off the caller's thread. Arguments pass through in the same order, and the
 * request's response, including its wrapped errors, is returned unchanged.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.RouteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryJourneyLoadMoreIo(unclassifiedModel: UnclassifiedViewModel,
                                   startTime: String,
                                   endTime: String,
                                   type: Int,
                                   page: Int,
                                   pageSize: Int): ZMResponse<RouteModel> {
    return withContext(Dispatchers.IO) {
        queryJourneyLoadMoreRequest(unclassifiedModel, startTime, endTime, type, page, pageSize)
    }
}
