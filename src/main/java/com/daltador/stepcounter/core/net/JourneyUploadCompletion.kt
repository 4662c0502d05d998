/*
 * Builds the completion handler for one journey upload attempt. When the handler acts, it marks
 * the key as no longer pending, records an incomplete-submit diagnostic and reports failure status
 * -3. It does nothing if the shared finished flag was already set.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal fun journeyUploadCompletion(
    cachedUpload: Boolean,
    finished: AtomicBoolean,
    pendingUploads: ConcurrentHashMap<String, Boolean>,
    key: String,
    ref: RecordingDiagnostics.JourneyRef,
    attempt: Int,
    onFailure: ((status: Int) -> Unit)?
): (Throwable?) -> Unit {
    // A cancellation is ignored for non-cached uploads. compareAndSet lets only the first
    // qualifying call act, so a later or concurrent completion has no effect.
    return { error ->
        if (
            (cachedUpload || error !is CancellationException) &&
            finished.compareAndSet(false, true)
        ) {
            pendingUploads[key] = false
            val reason = if (error == null) {
                "no_response_callback"
            } else {
                "request_interrupted"
            }
            RecordingDiagnostics.record(
                "journey_server_submit_incomplete",
                ref,
                mapOf(
                    "attempt" to attempt,
                    "cachedUpload" to cachedUpload,
                    "reason" to reason,
                    "rawDataRetained" to true
                )
            )
            onFailure?.invoke(-3)
        }
    }
}
