/*
 * Point in an editable route list: flags mark it as the start, the end or a waypoint, and separate
 * flags track whether its menu and delete controls are shown.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class RoutePointBean : Parcelable {

    var latitude: Double? = null
    var longitude: Double? = null
    var isStart: Boolean = false
    var isEnd: Boolean = false
    var point: String? = null
    var address: String? = null

    /**
     * A new point counts as a waypoint until it is marked otherwise.
     */
    var isWay: Boolean = true
    var content: String? = null
    var menuStatus: Boolean = false //menu 显示状态
    var deleteStatus: Boolean = false // delete 显示状态

    var inputContent: String? = null
}
