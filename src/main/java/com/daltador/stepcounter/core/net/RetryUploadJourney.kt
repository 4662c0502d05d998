/*
 * Schedules another upload attempt for a journey after a fixed poll delay.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.db.bean.UploadBean
import kotlinx.coroutines.delay

private suspend fun CactusViewModel.retryUploadJourney(
    journeyId: String,
    uploadBean: UploadBean?,
    allowDeleteLocalRaw: Boolean,
    retryIndex: Int,
    onSubmitStarted: () -> Unit,
    onComplete: ((Int) -> Unit)?
) {
    delay(pollIntervalMs)
    // Only retryIndex changes between attempts, so attempt 2 becomes attempt 3.
    uploadJourney(journeyId, uploadBean, allowDeleteLocalRaw, retryIndex + 1, onSubmitStarted, onComplete)
}
