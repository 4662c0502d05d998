/*
 * Holds a location record with device, network and image fields as mutable nullable properties;
 * coordinates are strings here, unlike the Double ones in RRAWayPoint.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MarkerInfo : Parcelable {
    var name: String? = null
    var createDate: String ?= null
    var phoneModel: String ?= null
    var networkType : String ?= null
    var networkStatus: String ?= null
    var latitude: String ?= null
    var longitude: String ?= null
    var imageUrl: String ?= null
    var sourceUrl: String ?= null
    var anchorIndex: Int? = 0
    var id : Int?= null
    var type : Int ?= 1
    var onlineStatus : Int? = 0
}
