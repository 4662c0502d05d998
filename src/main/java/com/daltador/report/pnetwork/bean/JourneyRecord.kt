/*
 * Immutable Parcelable value holding a journey's distance, time and the ordered map points of its
 * path.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyRecord(val distance: Long, val time: Long, val points: List<LatLng>) : Parcelable
