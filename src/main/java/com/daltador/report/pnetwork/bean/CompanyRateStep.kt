/*
 * Holds one tier of a tiered rate: a rate paired with a start and end distance, all nullable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CompanyRateStep() : Parcelable {
    var endDistance: Int? = null
    var rate: Double? = null
    var startDistance: Int? = null
}
