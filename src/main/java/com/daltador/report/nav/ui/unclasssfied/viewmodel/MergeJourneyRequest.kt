/*
 * Runs the view model's mergeJourneyIoBlock for the given ids on Dispatchers.IO, suspending the
 * caller until its ZMResponse comes back.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mergeJourneyRequest(model: UnclassifiedViewModel, ids: List<String>): ZMResponse<Any> =
    withContext(Dispatchers.IO) {
        return@withContext model.mergeJourneyIoBlock(ids)
    }
