/*
 * Runs searchWorkHour on the IO dispatcher and returns its reply, keeping the network call off the
 * caller's thread.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppViewModel.updateWorkHourRequest(search: String): ZMResponse<Boolean> = withContext(
    Dispatchers.IO) {
    return@withContext searchWorkHour(search)
}
