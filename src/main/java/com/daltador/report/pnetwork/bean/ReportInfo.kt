/*
 * Carries a total distance that defaults to zero and a nullable PDF URL.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ReportInfo() : Parcelable {
    var totalDistance: Double? = 0.0
    var pdfUrl: String? = null
}
