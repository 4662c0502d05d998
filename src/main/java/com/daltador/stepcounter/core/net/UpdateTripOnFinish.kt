/*
 * Completion callback for a journey job that closes its diagnostics batch on error, marking
 * coroutine cancellation as cancelled and any other error as failed.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import java.util.concurrent.CancellationException

internal class UpdateJourneyOnFinishJob(
    private val model: CactusViewModel,
    private val batch: RecordingDiagnostics.PendingBatch,
    private val jobKey: String
) {
    operator fun invoke(err: Throwable?) {
        if (err != null) {
            RecordingDiagnostics.finishBatch(
                batch,
                if (err is CancellationException) "cancelled" else "failed",
                exception = err
            )
        }
        // This runs whether or not err is null, so the finished job always leaves model.jobs.
        model.jobs.remove(jobKey)
    }
}
