/*
 * Gson-mapped wrapper around the JSON records array of monthly drive summaries, parcelized from
 * its constructor property.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
 class AllMonthDrivesBean(
    @SerializedName("records")
    var records: List<AllMonthDrivesItemBean>? = null
) : Parcelable {

}
