/*
 * Parcelable holder of an optional address string with its optional latitude and longitude.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressInfo(
    var address:String?=null,
    var latitude:Double?=null,
    var longitude:Double?=null
) : Parcelable
