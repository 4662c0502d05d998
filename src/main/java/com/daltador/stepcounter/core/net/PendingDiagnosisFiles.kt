/*
 * Waits for the diagnostics worker with a limit of 3000, then returns the valid files in the
 * diagnosis directory, ordered by FileModifiedComparator; a null c or a null listFiles result
 * gives an empty list.
 */
package com.daltador.stepcounter.core.net

import com.gyf.cactus.Cactus
import com.daltador.stepcounter.core.diagnosis.FileModifiedComparator
import com.daltador.stepcounter.core.diagnosis.MileageDiagnosisManager
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.diagnosis.ValidDiagnosisFileFilter

import java.io.File

fun CactusViewModel.pendingDiagnosisFiles(): List<File> {
    RecordingDiagnostics.awaitWorker(3000)
    return Cactus.h.a().c?.let { ctx ->
        MileageDiagnosisManager.diagnosisDirectory(ctx.filesDir)
            .listFiles(ValidDiagnosisFileFilter)
            ?.sortedWith(FileModifiedComparator())
    }.orEmpty()
}
