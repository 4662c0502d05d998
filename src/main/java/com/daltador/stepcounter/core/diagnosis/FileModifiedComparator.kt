/*
 * Sorts files by last-modified time, oldest first; files reporting 0 come first.
 */
package com.daltador.stepcounter.core.diagnosis

import java.io.File
import java.util.Comparator

class FileModifiedComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
