/*
 * Mutable Parcelable that pairs AMap start and end points and their addresses with a DrivePath.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import kotlinx.parcelize.Parcelize

@Parcelize
class RoutePlanResult:Parcelable {
    var startPoint: LatLonPoint?=null
    var endPoint: LatLonPoint?=null
    var startAddress:String?=null
    var endAddress:String?=null
    var routeLines: DrivePath?=null
    /**
     * Upload points start as empty strings rather than null, unlike the other fields.
     */
    var uploadStartPoint:String?=""
    var uploadEndPoint:String?=""
}
