/*
 * Holds a success flag, a month and a year, which default to false and zero.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ReportBean() : Parcelable {
    var success: Boolean = false
    var month: Int = 0
    var year: Int = 0
}
