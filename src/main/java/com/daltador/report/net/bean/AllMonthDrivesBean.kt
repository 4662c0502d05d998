/*
 * Wraps the list of per-month drive items that Gson reads from the records key.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AllMonthDrivesBean(
    @SerializedName("records")
    var records: List<AllMonthDrivesItemBean>? = null
) : Parcelable
