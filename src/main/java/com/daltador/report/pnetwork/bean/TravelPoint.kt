/*
 * Wraps the list of driving points Gson reads from the JSON "records" key; the list may be null,
 * so callers must check it.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelPoint (
    @SerializedName("records") val records : List<DrivingPoints>? = null
) : Parcelable
