/*
 * Wraps a page of JourneyItem records with total and size counts; records stays null, not empty,
 * when the JSON omits it.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyList(
    @SerializedName("records")
    val records: List<JourneyItem>? = null,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("size")
    val size: Int = 0
) : Parcelable
