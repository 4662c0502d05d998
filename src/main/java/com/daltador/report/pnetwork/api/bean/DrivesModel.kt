/*
 * Parcelable drives result holding a monthly summary, a record list, a success flag and a total
 * count.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class DrivesModel : Parcelable {
    var allMonthDrivesBean: AllMonthDrivesBean? = null
    var records: List<Records>? = null
    var success: Boolean = false
    var total: Int = 0
}
