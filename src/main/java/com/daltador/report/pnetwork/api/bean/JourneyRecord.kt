package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/**
 * 行驶记录
 */
@Parcelize
data class JourneyRecord(val distance: Long, val time: Long, val points: List<LatLng>) : Parcelable
