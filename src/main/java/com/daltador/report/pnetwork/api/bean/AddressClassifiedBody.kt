package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressClassifiedBody: Parcelable{
    /**
     * Only id and the coordinates are nullable; the type fields default to 0.
     */
    var id: Int?=null
    var name = ""
    var address:String?=null
    var latitude:Double?=null
    var longitude:Double?=null
    var mapType=1
    var type=0
    var startType = 0
    var endType = 0
}
