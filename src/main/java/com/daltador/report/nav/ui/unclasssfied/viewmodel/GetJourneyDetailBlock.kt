/*
 * Moves getJourneyDetailIoBlock onto the IO dispatcher so the request leaves the caller's thread,
 * then resumes the caller with the DrivesDetail response.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.net.bean.DrivesDetail
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnclassifiedViewModel.getJourneyDetailBlock(journeyId: String): ZMResponse<DrivesDetail> {
    return withContext(Dispatchers.IO) {
        getJourneyDetailIoBlock(journeyId)
    }
}
