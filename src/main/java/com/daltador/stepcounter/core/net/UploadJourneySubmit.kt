/*
 * Saves the final upload URL for a journey, then hands the upload to uploadJourneyToServer.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.db.bean.UploadBean
import java.io.File

internal suspend fun CactusViewModel.uploadJourneySubmit(
    urls: List<String>,
    jid: String,
    journeyRef: RecordingDiagnostics.JourneyRef,
    ub: UploadBean?,
    recordFile: File,
    retry: Int,
    onSubmitStarted: () -> Unit,
    onComplete: ((Int) -> Unit)?,
    retainRawDataOnFailure: Boolean
) {
    // urls must not be empty, because last() throws on an empty list. The URL is stored before the
    // upload begins.
    DBJourneyHelper.updateWayUrl(urls.last(), jid, journeyRef.userId)
    // Passes the bean's distance, or 0.0 when ub is null, and the user id from journeyRef.
    uploadJourneyToServer(
        ub,
        recordFile,
        retry,
        onSubmitStarted,
        onComplete,
        ub?.distance ?: 0.0,
        retainRawDataOnFailure,
        journeyRef.userId
    )
}
