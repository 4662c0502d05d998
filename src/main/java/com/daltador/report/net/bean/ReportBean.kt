/*
 * Parcelable report status for one year and month, defaulting to zero and false.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ReportBean : Parcelable {

    var month: Int = 0
    var success: Boolean = false
    var year: Int = 0
}
