/*
 * Configures an RxLaunch request that submits a journey upload on the model's request block, with
 * a 120-second timeout. A successful result calls onComplete and deletes the file. Any other
 * outcome schedules model.uploadJourneyToServer again with attempt + 1 after pollIntervalMs, until
 * maxRetries is reached, and then calls onFail. Both outcomes set the shared finished flag, record
 * a diagnostics event and clear uploading[key], so the caller can see that this attempt has ended.
 */
package com.daltador.stepcounter.core.net

import androidx.lifecycle.viewModelScope

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.db.bean.UploadBean

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JourneyUploadLaunch(
    private val bean: UploadBean,
    private val file: File,
    private val model: CactusViewModel,
    private val onComplete: () -> Unit,
    private val onFail: ((Int) -> Unit)?,
    private val finished: AtomicBoolean,
    private val uploading: ConcurrentHashMap<String, Boolean>,
    private val attempt: Int,
    private val key: String,
    private val journey: RecordingDiagnostics.JourneyRef,
    private val distance: Double,
    private val cachedUpload: Boolean,
    private val userId: Int
) : (RxLaunch<ZMResponse<Boolean>>) -> Unit {
    // A cached upload's retry that another failure cancels reports -3, as an interrupted cached
    // submit does, so its waiting caller resumes.
    private val cancelledRetry: (Throwable?) -> Unit = {
        if (cachedUpload && it is CancellationException) onFail?.invoke(-3)
    }

    override fun invoke(request: RxLaunch<ZMResponse<Boolean>>) {
        // 1000 * 120L is 120,000 ms; the L makes the product a Long.
        request.timeout = 1000 * 120L
        request.block = { requestOnIo(bean, model) }
        request.onSuccess = { result ->
            finished.set(true)
            RecordingDiagnostics.record(
                "journey_server_submit_result",
                journey,
                mapOf("success" to (result?.success == true), "responseCode" to result?.code, "attempt" to attempt),
                urgent = true
            )
            if (result?.success == true) {
                // onComplete runs before the delete, so the callback still finds the file on disk.
                onComplete.invoke()
                file.delete()
            } else {
                // Each retry passes attempt + 1, so the failure becomes final once attempt reaches
                // model.maxRetries.
                if (attempt < model.maxRetries) {
                    // Retry later; a pending retry is replaced by the new one
                    model.jobs["JOB_UPLOAD_JOURNEY_SERVER_DELAY"]?.cancel()
                    // The retry is stored under one shared key, so a later failure cancels it, and
                    // cancelledRetry then reports -3 for cached uploads.
                    model.jobs["JOB_UPLOAD_JOURNEY_SERVER_DELAY"] = model.viewModelScope.launch(model.exceptionHandler) {
                        delay(model.pollIntervalMs)
                        model.uploadJourneyToServer(
                            bean, file, attempt + 1, onComplete, onFail, distance, cachedUpload, userId
                        )
                    }.also { it.invokeOnCompletion(cancelledRetry) }
                } else {
                    // A missing result or a missing code reports -1.
                    onFail?.invoke(result?.code ?: -1)
                }
            }
            uploading[key] = false
        }
        // Thrown errors follow the same retry rule, but a final failure reports -1 because no
        // response code exists.
        request.onError = { throwable ->
            finished.set(true)
            RecordingDiagnostics.record(
                "journey_server_submit_result",
                journey,
                mapOf(
                    "success" to false,
                    "errorClass" to throwable.javaClass.name,
                    "attempt" to attempt
                ),
                urgent = true
            )
            if (attempt < model.maxRetries) {
                model.jobs["JOB_UPLOAD_JOURNEY_SERVER_DELAY"]?.cancel()
                model.jobs["JOB_UPLOAD_JOURNEY_SERVER_DELAY"] = model.viewModelScope.launch(model.exceptionHandler) {
                    delay(model.pollIntervalMs)
                    model.uploadJourneyToServer(
                        bean, file, attempt + 1, onComplete, onFail, distance, cachedUpload, userId
                    )
                }.also { it.invokeOnCompletion(cancelledRetry) }
            } else {
                onFail?.invoke(-1)
            }
            uploading[key] = false
        }
    }
}
