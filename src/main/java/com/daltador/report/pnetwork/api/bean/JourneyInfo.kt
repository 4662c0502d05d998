/*
 * Summarises journeys with a total distance, a record count and a nested JourneyList, falling back
 * to 0.0, 0 and null when a value is omitted; @SerializedName pins each JSON key to the name
 * written.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyInfo(
    /** 距离 */
    @SerializedName("journeyDistance")
    val journeyDistance: Double = 0.0,
    /** 记录数 */
    @SerializedName("journeySum")
    val journeySum: Long = 0,
    /** 行程 */
    @SerializedName("journeyList")
    val journeyList: JourneyList? = null
) : Parcelable
