/*
 * Parcelable holder for an address text and its latitude and longitude, all nullable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressInfo : Parcelable {
    var address: String? = null//地址
    var latitude: Double? = null//纬度
    var longitude: Double? = null//经度
}
