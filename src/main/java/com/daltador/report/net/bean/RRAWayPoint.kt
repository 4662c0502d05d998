/*
 * Open Parcelable point for route planning; its coordinates and address stay null until set.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 自己封装的路径规划点的封装
 */
@Parcelize
open class RRAWayPoint : Parcelable {

    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
}
