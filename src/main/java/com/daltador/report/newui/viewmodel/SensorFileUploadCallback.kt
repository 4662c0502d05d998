/*
 * Handles one sensor-file upload result: the task leaves uploadTasks, then on success with a
 * non-empty URL list the file is deleted, MainManager's cache is cleared if it held that file, and
 * the entry is dropped from pendingPaths.
 */
package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import app.constants.OssUploader
import com.daltador.stepcounter.core.manager.MainManager
import java.io.File
import kotlinx.coroutines.launch

class SensorFileUploadCallback(
    val viewModel: AppViewModel,
    val taskKey: String,
    val file: File,
    val retryCount: Int
) : OssUploader.UploadCallback {

    override fun onResult(isSuccess: Boolean, response: List<String>?) {
        viewModel.uploadTasks.remove(taskKey)

        if (isSuccess && response?.isNotEmpty() == true) {
            file.delete()
            // 如果删除的是当前文件，清理缓存
            if (MainManager.isCurrentFile(file)) {
                com.daltador.stepcounter.core.manager.MainManager.currentSensorFile = null
                com.daltador.stepcounter.core.manager.MainManager.lastRecordedRow = ""
            }
            viewModel.pendingPaths.remove(taskKey)
        } else {
            // A retryCount of 0, 1 or 2 relaunches the upload; from 3 on, the file stays on disk
            // and its absolute path leaves pendingPaths.
            if (retryCount < 3) {
                // 重试上传
                viewModel.viewModelScope.launch { viewModel.retrySensorFileUpload(file, retryCount) }
            } else {
                viewModel.pendingPaths.remove(file.absolutePath)
            }
        }
    }
}
