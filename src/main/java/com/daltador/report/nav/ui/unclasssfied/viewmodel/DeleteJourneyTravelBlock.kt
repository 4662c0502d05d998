/*
 * Runs deleteJourneyTravelIoBlock on the IO dispatcher and suspends the caller until its
 * ZMResponse is ready.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnclassifiedViewModel.deleteJourneyTravelBlock(journeyId: String): ZMResponse<Any> {
    return withContext(Dispatchers.IO) {
        deleteJourneyTravelIoBlock(journeyId)
    }
}
