/*
 * Sorts files oldest-modified first, the order that pruneOldFiles uses when deleting.
 */
package com.daltador.stepcounter.core.diagnosis

import java.io.File
import java.util.Comparator

class FileModifiedOrderComparator : Comparator<File> {
    override fun compare(left: File, right: File): Int {
        return compareValues(left.lastModified(), right.lastModified())
    }
}
