/*
 * Handles the result of an upload. On success it deletes the local file and removes `key` from the
 * view model's pending paths. On failure below the view model's retry limit, it schedules a
 * delayed retry job stored under a key built from the file path, cancelling any earlier one. Once
 * the limit is reached, it removes the file path instead.
 */
package com.daltador.stepcounter.core.net

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import app.constants.OssUploader

class DiagnosisUploadCallback(private val file: File, private val viewModel: CactusViewModel, private val key: String, private val retryCount: Int) : OssUploader.UploadCallback {
    override fun onResult(isSuccess: Boolean, urls: List<String>?) {
        if (isSuccess && !urls.isNullOrEmpty()) {
            file.delete()
            viewModel.pendingPaths.remove(key)
        } else {
            // 실패 처리 및 재시도 예약
            if (retryCount < viewModel.maxRetries) {
                val diagKey = "JOB_UPLOAD_MILEAGE_DIAGNOSIS_DELAY_${file.absolutePath}"
                viewModel.jobs[diagKey]?.cancel() // 기존 재시도 Job 취소
                
                val retryJob = viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                    retryDiagnosisUploadAfterDelay(viewModel, file, retryCount)
                }
                viewModel.jobs[diagKey] = retryJob
                retryJob.invokeOnCompletion {
                    // Removes the entry only while it still holds this job, so a newer retry
                    // stored under the same key is kept.
                    if (viewModel.jobs[diagKey] === retryJob) viewModel.jobs.remove(diagKey)
                }
            } else {
                // 최대 재시도 횟수 도달
                viewModel.pendingPaths.remove(file.absolutePath)
            }
        }
    }
}
