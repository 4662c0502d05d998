/*
 * Parcelable data class holding a journey's distance, time and mutable list of map points.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyRecord(
    val distance: Long,
    val time: Long,
    val points: MutableList<LatLng>
) : Parcelable
