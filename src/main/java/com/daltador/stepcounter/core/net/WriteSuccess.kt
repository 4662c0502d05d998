/*
 * Delegates to the manager's journey OSS file write with the flag set to true and the journey's
 * user id, returning its result.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.manager.MainManager

suspend fun writeSuccess(
    fileName: String,
    ref: RecordingDiagnostics.JourneyRef
): Boolean = MainManager.writeJourneyOssFile(
    true,
    fileName,
    ref.userId
)
