/*
 * Orders ApplicationExitInfo records by timestamp in ascending order, so the oldest exit sorts
 * first.
 */
package com.daltador.stepcounter.core.diagnosis

import android.app.ApplicationExitInfo
import java.util.Comparator

class ExitInfoTimestampComparator : Comparator<ApplicationExitInfo> {
    override fun compare(left: ApplicationExitInfo, right: ApplicationExitInfo): Int {
        return compareValues(left.timestamp, right.timestamp)
    }
}
