/*
 * Completion callback for the step that persists upload URLs and starts submission. It acts only
 * when raw data is retained and the job ended with an error. It then logs a diagnostic event with
 * the error class and reports -3 to onComplete. A normal finish is ignored.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics

internal class OnUploadJourneyJobInterrupted(
    private val journeyRef: RecordingDiagnostics.JourneyRef,
    private val retainRawData: Boolean,
    private val onComplete: ((Int) -> Unit)?
) {
    operator fun invoke(err: Throwable?) {
        if (retainRawData && err != null) {
            RecordingDiagnostics.record(
                "journey_upload_job_interrupted",
                journeyRef,
                mapOf(
                    "stage" to "persist_url_and_start_submit",
                    "errorClass" to err::class.java.name,
                    "rawDataRetained" to true
                )
            )
            onComplete?.invoke(-3)
        }
    }
}
