/*
 * Carries a planned drive between two points: the start and end addresses, the AMap LatLonPoint
 * endpoints, string endpoints for upload, and the AMap DrivePath built from the start, the
 * waypoints and the end.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath

import kotlinx.parcelize.Parcelize

/**
 * 路径规划中间实体
 */
@Parcelize
class RoutePlanResult : Parcelable {

    //开始终点地址
    var startAddress: String? = null
    var endAddress: String? = null

    //开始点和终点
    var startPoint: LatLonPoint? = null
    var endPoint: LatLonPoint? = null

    var uploadStartPoint: String? = ""
    var uploadEndPoint: String? = ""

    //由起点，途径点、终点组成的驾车路径
    var routeLines: DrivePath? = null
}
