/*
 * Mutable Parcelable route point with an address, coordinates, role flags, text fields and menu
 * and delete flags.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RoutePointBean:Parcelable {
    var address: String? = null
    var point: String? = null
    var latitude:Double?=null
    var longitude:Double?=null
    var isStart = false
    var isEnd = false
    /**
     * A point counts as a waypoint by default, while the start and end flags default to false.
     */
    var isWay = true
    var content: String? = null
    var inputContent: String? = null
    var menuStatus: Boolean = false
    var deleteStatus: Boolean = false
}
