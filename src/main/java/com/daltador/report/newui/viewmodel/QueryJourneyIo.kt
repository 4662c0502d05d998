/*
 * Runs queryJourneyRequest on Dispatchers.IO and returns its response to the calling coroutine.
 * The caller suspends and stays off the IO pool, and all five arguments pass through unchanged.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryJourneyIo(unclassifiedModel: UnclassifiedViewModel, startTime: String, endTime: String, userId: Int, type: Int): ZMResponse<AllMonthDrivesBean> {
    return withContext(Dispatchers.IO) {
        queryJourneyRequest(unclassifiedModel, startTime, endTime, userId, type)
    }
}
