/*
 * Keeps files passing MainManager.isSensorCsv whose length is above zero bytes.
 */
package com.daltador.stepcounter.core.manager

import java.io.File
import java.io.FileFilter

object NonEmptyJourneyFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return MainManager.isSensorCsv(file) && file.length() > 0
    }
}
