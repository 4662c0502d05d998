/*
 * Open point with Double coordinates and an address, which subclasses may extend.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class RRAWayPoint : Parcelable{
    var latitude: Double ?= null
    var address: String ?= null
    var longitude: Double ?= null
}
