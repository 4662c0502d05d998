/*
 * Moves the journey query off the caller's thread: withContext switches to Dispatchers.IO, runs
 * queryJourneyRequest there, and resumes the caller with its response.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.RouteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the journey query on the IO dispatcher.
 */
suspend fun UnclassifiedViewModel.loadQueryJourney(
    startTime: String?,
    endTime: String?,
    type: Int,
    pageSize: Int
): ZMResponse<RouteModel> = withContext(Dispatchers.IO) {
    queryJourneyRequest(startTime, endTime, type, pageSize)
}
