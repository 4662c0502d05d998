/*
 * Holds cost settings: a top distance, a CompanyCostDetail ladder list with its count, and
 * nullable toll and parking-fee values.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CompanyCost : Parcelable {
    var topDistance: Double? = null
    var ladders: MutableList<CompanyCostDetail>? = null
    var ladderNum: Int? = null
    var isToll: Int? = null
    var isParkingfee: Int? = null
}
