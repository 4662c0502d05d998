/*
 * Parcelable address value with a display name, optional address text and coordinates, and two
 * integer codes defaulting to 1 and 0.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressBody(
    var name: String = "",
    var address:String?=null,
    var latitude:Double?=null,
    var longitude:Double?=null,
    var mapType: Int =1,
    var type: Int =0
) : Parcelable
