/*
 * Open base type for a map point with nullable latitude, longitude and address text.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class RRAWayPoint() : Parcelable {
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
}
