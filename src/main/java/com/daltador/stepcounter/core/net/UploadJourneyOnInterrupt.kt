/*
 * Completion callback for a journey upload job. Any error is logged as cancelled or failed, along
 * with its class name. onComplete receives -3 only when retry is set; otherwise this handler never
 * invokes it.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import java.util.concurrent.CancellationException

internal class OnUploadJourneyInterrupted(
    private val retry: Boolean,
    private val journeyRef: RecordingDiagnostics.JourneyRef,
    private val onComplete: ((Int) -> Unit)?
) {
    operator fun invoke(err: Throwable?) {
        if (err != null) {
            RecordingDiagnostics.record(
                "journey_upload_job_interrupted",
                journeyRef,
                mapOf(
                    "outcome" to if (err is CancellationException) "cancelled" else "failed",
                    "errorClass" to err::class.java.name
                )
            )
            if (retry) onComplete?.invoke(-3)
        }
    }
}
