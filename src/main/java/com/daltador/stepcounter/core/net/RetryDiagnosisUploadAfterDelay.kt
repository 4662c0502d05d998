package com.daltador.stepcounter.core.net

import kotlinx.coroutines.delay
import java.io.File

/**
 * Waits for the view model's poll interval, then processes the diagnosis file again with the retry
 * count raised by one.
 */
internal suspend fun retryDiagnosisUploadAfterDelay(
    viewModel: CactusViewModel,
    file: File,
    retryCount: Int
) {
    delay(viewModel.pollIntervalMs)
    viewModel.processDiagnosisFile(file, retryCount + 1)
}
