/*
 * Reports whether a journey has track data: a non-blank saved trip row, or a resolved file whose
 * text is non-blank.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.manager.CachedJourneyTrackFile
import com.daltador.stepcounter.db.bean.Journey
import java.io.File

suspend fun hasSource(
    directory: File,
    fileName: String,
    journey: Journey?
): Boolean {
    val savedRows = journey?.trip.orEmpty()
    val file =
        CachedJourneyTrackFile
            .resolveSafeFile(directory, fileName)
    // The check short-circuits, so the file is read only when no saved row is non-blank.
    return savedRows.any {
        it.isNotBlank()
    } || (
        file.isFile &&
            file.length() > 0L &&
            file.readText().isNotBlank()
    )
}
