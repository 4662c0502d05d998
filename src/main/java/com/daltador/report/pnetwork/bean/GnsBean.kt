/*
 * Parcelable wrapper pairing an AMapLocation with a time value that starts at 0.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import com.amap.api.location.AMapLocation

import kotlinx.parcelize.Parcelize

@Parcelize
class GnsBean (var location: AMapLocation) : Parcelable{
    /**时间*/
    var time:Long=0
}
