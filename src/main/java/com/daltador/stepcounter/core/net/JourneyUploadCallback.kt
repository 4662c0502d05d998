/*
 * Handles the result of one OssUploader upload. It records a diagnostics event and then takes one
 * of three branches. On success with at least one URL, it stores the distance and the first URL on
 * uploadBean and launches uploadJourneySubmit. On failure below maxRetries, it launches
 * scheduleRetry. Otherwise it reports -3 through onJourneyUploaded.
 */
package com.daltador.stepcounter.core.net

import androidx.lifecycle.viewModelScope
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.db.bean.UploadBean
import kotlinx.coroutines.launch
import app.constants.OssUploader
import java.io.File

/**
 * 轨迹文件上传结果回调：成功时记录里程与轨迹地址并继续上报，失败时在重试次数内延迟重传。
 */
class JourneyUploadCallback(
    private val journeyRef: RecordingDiagnostics.JourneyRef,
    private val journeyAttempt: Int,
    private val uploadBean: UploadBean,
    private val distanceMeters: Double,
    private val viewModel: CactusViewModel,
    private val onJourneyUploaded: ((Int) -> Unit)?,
    private val journeyKey: String,
    private val journeyFile: File,
    private val uploadProfile: () -> Unit,
    private val isProfileStarted: Boolean
) : OssUploader.UploadCallback {

    override fun onResult(success: Boolean, urls: List<String>?) {
        RecordingDiagnostics.record(
            "journey_oss_upload_result",
            journeyRef,
            mapOf(
                "success" to success,
                "attempt" to journeyAttempt,
                "hasResultUrl" to !urls.isNullOrEmpty()
            )
        )
        if (success && !urls.isNullOrEmpty()) {
            uploadBean.distance = distanceMeters
            uploadBean.wayUrl = urls.first()
            // Cancelling the job stored under the same key first keeps at most one submit job
            // tracked in the ViewModel's jobs map.
            viewModel.jobs["JOB_WAY_URL"]?.cancel()
            viewModel.jobs["JOB_WAY_URL"] = viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.uploadJourneySubmit(
                    urls, journeyKey, journeyRef,
                    uploadBean, journeyFile, journeyAttempt,
                    uploadProfile, onJourneyUploaded, isProfileStarted
                )
            }.also {
                // Runs on every completion, whether normal, failed or cancelled, and passes the
                // cause, which is null on normal completion.
                it.invokeOnCompletion { error -> OnUploadJourneyJobInterrupted(journeyRef, isProfileStarted, onJourneyUploaded)(error) }
            }
            return
        }
        // The attempt number is compared as is, and scheduleRetry receives that same value.
        if (journeyAttempt < viewModel.maxRetries) {
            viewModel.jobs["JOB_UPLOAD_JOURNEY_DELAY"]?.cancel()
            viewModel.jobs["JOB_UPLOAD_JOURNEY_DELAY"] = viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                scheduleRetry(
                    viewModel, journeyKey, uploadBean,
                    isProfileStarted, journeyAttempt, uploadProfile, onJourneyUploaded
                )
            }
            return
        }
        // Reached only when the upload failed and the retry count is used up.
        onJourneyUploaded?.invoke(-3)
    }
}
