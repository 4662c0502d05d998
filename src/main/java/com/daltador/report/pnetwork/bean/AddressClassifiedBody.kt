/*
 * Parcelable address record with id, type, display name and coordinates; mapType defaults to 1 and
 * type to 0.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressClassifiedBody : Parcelable {
    var id: Int? = null
    var type: Int = 0
    var name: String = ""//名字
    var address: String? = null//地址
    var latitude: Double? = null//纬度
    var longitude: Double? = null//经度
    var mapType: Int = 1//地图渠道
}
