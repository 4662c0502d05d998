/*
 * Holds one journey as Gson reads it from JSON, with each field matched by its @SerializedName
 * key, and it can be passed in a Bundle.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so fields missing from the JSON keep these values; an explicit
 * JSON null still nulls the String? fields.
 */
@Parcelize
data class JourneyItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("startingPoint")
    val startingPoint: String? = "",
    @SerializedName("endPoint")
    val endPoint: String? = "",
    @SerializedName("startTime")
    val startTime: String? = "",
    @SerializedName("endTime")
    val endTime: String? = "",
    @SerializedName("distance")
    val distance: Double = 0.0,
    @SerializedName("duration")
    val duration: Double = 0.0,
    @SerializedName("type")
    val type: Int = 0
): Parcelable
