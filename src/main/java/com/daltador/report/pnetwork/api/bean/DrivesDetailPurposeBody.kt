/*
 * Parcelable holder of a journey id plus integer type and id fields.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class DrivesDetailPurposeBody : Parcelable {
    var journeyId: String? = null
    var type: Int? = 0
    var id: Int? = 0
}
