/*
 * Parcelable parking location made of an address, a duration, and latitude and longitude, all
 * nullable strings.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ParkingAddress : Parcelable {

    var address: String? = null

    var duration: String? = null

    var latitude: String? = null

    var longitude: String? = null

}
