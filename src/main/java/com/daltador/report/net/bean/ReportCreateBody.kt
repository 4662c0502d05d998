/*
 * Body for a report-creation request; the email, time range and type stay null until set.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ReportCreateBody : Parcelable {

    var email: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var type: Int? = null
}
