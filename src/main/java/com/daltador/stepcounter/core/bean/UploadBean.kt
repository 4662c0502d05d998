/*
 * Carries one journey's summary as a Gson-mapped Parcelable bean: start and end places, points and
 * times, distance, fees, a route URL and manual, type and map flags.
 */
package com.daltador.stepcounter.core.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class UploadBean : Parcelable {
    /**
     * Has no SerializedName, so Gson keys it by the property name itself, as with purposeId.
     */
    var journeyId: Long = 0L

    @SerializedName("startingLocation")
    var startingLocation: String? = null

    @SerializedName("distance")
    var distance: Double? = null

    @SerializedName("startingPoint")
    var startingPoint: String? = null

    @SerializedName("endLocation")
    var endLocation: String? = null

    @SerializedName("endTime")
    var endTime: String? = null

    @SerializedName("endPoint")
    var endPoint: String? = null

    @SerializedName("wayUrl")
    var wayUrl: String? = null

    var purposeId: Int? = null

    @SerializedName("toll")
    var toll: Double? = null

    @SerializedName("parkingfee")
    var parkingfee: Double? = null

    /**
     * The JSON key is lowercase "feeremark", unlike the camel-cased property name.
     */
    @SerializedName("feeremark")
    var feeRemark: String? = null

    @SerializedName("startTime")
    var startTime: String? = null

    @SerializedName("isManual")
    var isManual: Int = 0

    @SerializedName("type")
    var type: Int? = 0

    @SerializedName("mapType")
    var mapType:Int = 1


}
