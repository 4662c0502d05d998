/*
 * Runs the api's refuseCompany call inside callApi on the IO dispatcher, so callers can suspend
 * without blocking their thread.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.callApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refuseCompanyRequest(model: MsgViewModel): ZMResponse<Boolean> =
    withContext(Dispatchers.IO) { callApi { model.api.refuseCompany() } }
