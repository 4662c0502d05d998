/*
 * Holds a content string, start and end time strings, a type and a selection flag, which default
 * to empty strings, zero and false.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ReportDate() : Parcelable {
    var content: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var type: Int = 0
    var isSelected: Boolean = false
}
