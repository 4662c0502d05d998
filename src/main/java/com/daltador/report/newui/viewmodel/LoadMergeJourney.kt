package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the merge request on the IO dispatcher.
 */
suspend fun UnclassifiedViewModel.loadMergeJourney(ids: List<Int?>?): ZMResponse<Boolean?> =
    withContext(Dispatchers.IO) {
        mergeJourneyRequest(ids)
    }
