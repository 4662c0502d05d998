/*
 * Mutable Parcelable map-marker record holding position, name, images, device and network details
 * and status flags.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class MarkerInfo : Parcelable {

    var createDate: String? = null

    var id: Int? = null

    var imageUrl: String? = null

    /**
     * Coordinates are strings, so callers must parse them before any numeric use.
     */
    var latitude: String? = null

    var longitude: String? = null

    var name: String? = null

    var anchorIndex: Int? = 0// 保存name 在图标的第几行

    var networkStatus: String? = null

    var networkType: String? = null

    var phoneModel: String? = null

    var sourceUrl: String? = null



    var type: Int? = 1 // 标记是否为当前位置
    // 是否在线
    var onlineStatus: Int? = 0
}
