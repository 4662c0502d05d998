/*
 * Parcelable holding JourneyDateRecord entries, a distance and a journey count, where every field
 * defaults to null.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouteModelV2(
    val dateDTOList: MutableList<JourneyDateRecord>? = null,
    val distance: Double? = null,
    val journeyNum: Int? = null
) : Parcelable
