/*
 * Orders File objects by last-modified time, oldest first; a non-File argument fails the cast.
 */
package com.daltador.stepcounter.core.manager

import java.io.File
import java.util.Comparator

class FileModifiedComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val lastModified1: Long = (o1 as File).lastModified()
        return compareValues(lastModified1, (o2 as File).lastModified())
    }
}
