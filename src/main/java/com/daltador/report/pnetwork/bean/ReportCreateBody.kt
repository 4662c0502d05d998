/*
 * Carries a start time, an end time, an email and a type, all nullable and unset by default.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ReportCreateBody() : Parcelable {
    var startTime: String? = null
    var endTime: String? = null
    var email: String? = null
    var type: Int? = null
}
