package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.DrivesDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the journey detail request on the IO dispatcher.
 */
suspend fun UnclassifiedViewModel.loadJourneyDetail(id: Int?): ZMResponse<DrivesDetail?> =
    withContext(Dispatchers.IO) {
        requestJourneyDetail(this@loadJourneyDetail, id)
    }
