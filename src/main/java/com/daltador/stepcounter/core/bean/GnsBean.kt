/*
 * Pairs an AMap location fix with a mutable time value as one Parcelable.
 */
package com.daltador.stepcounter.core.bean

import android.os.Parcelable

import com.amap.api.location.AMapLocation

import kotlinx.parcelize.Parcelize

@Parcelize
class GnsBean(var location: AMapLocation) : Parcelable {
    var time: Long = 0L

}
