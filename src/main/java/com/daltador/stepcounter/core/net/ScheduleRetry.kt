/*
 * Waits the model's poll interval, then restarts the journey upload with the attempt count raised
 * by one, passing the same callbacks through.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.db.bean.UploadBean
import kotlinx.coroutines.delay

suspend fun scheduleRetry(
    model: CactusViewModel,
    path: String,
    bean: UploadBean,
    cachedUpload: Boolean,
    attempt: Int,
    onSuccess: () -> Unit,
    onFailure: ((status: Int) -> Unit)?
) {
    delay(model.pollIntervalMs)
    model.uploadJourney(
        path,
        bean,
        cachedUpload,
        attempt + 1,
        onSuccess,
        onFailure
    )
}
