/*
 * One CompanyCost ladder entry, pairing a distance with its cost rate.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CompanyCostDetail : Parcelable {
    var distance: Double? = null
    var costRate :Double? = null
}
