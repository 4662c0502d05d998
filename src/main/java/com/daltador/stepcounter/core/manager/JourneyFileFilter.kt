/*
 * Accepts only files that MainManager.isSensorCsv recognises and that are not empty.
 */
package com.daltador.stepcounter.core.manager

import java.io.File
import java.io.FileFilter

object JourneyFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return MainManager.isSensorCsv(file) && file.length() > 0
    }
}
