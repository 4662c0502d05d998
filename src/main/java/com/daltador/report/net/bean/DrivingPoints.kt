/*
 * One parcelable drive track point read by Gson: JSON "y" fills longitude, "x" fills latitude, all
 * defaulting to zero.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingPoints(
    @SerializedName("y")
    var longitude: Double = 0.0, //经度
    @SerializedName("x")
    var latitude: Double = 0.0, //纬度
    @SerializedName("speed")
    var speed: Float = 0f
) : Parcelable
