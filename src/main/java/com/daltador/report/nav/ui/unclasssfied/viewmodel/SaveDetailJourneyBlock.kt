/*
 * Runs saveDetailJourneyRequest on the IO dispatcher with every argument passed through unchanged.
 * The request fills in flags on the shared status object.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.net.bean.DetailStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnclassifiedViewModel.saveDetailJourneyBlock(
    id: String,
    toll: Double?,
    status: DetailStatus,
    parkingFee: Double?,
    note: String?,
    images: List<String>?
) = withContext(Dispatchers.IO) {
    saveDetailJourneyRequest(id, toll, status, parkingFee, note, images)
}
