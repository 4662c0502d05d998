/*
 * Accepts files that MileageDiagnosisManager recognizes as diagnosis files, provided they are
 * non-empty.
 */
package com.daltador.stepcounter.core.diagnosis

import java.io.File
import java.io.FileFilter

object ValidDiagnosisFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return MileageDiagnosisManager.isDiagnosisFile(pathname) && pathname.length() > 0
    }
}
