/*
 * Parcelable track point holding a position and its speed, deserialized by Gson.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson maps JSON key y to longitude and key x to latitude.
 */
@Parcelize
data class DrivingPoints(@SerializedName("y")
                         var longitude: Double = 0.0,
                         @SerializedName("x")
                         var latitude: Double = 0.0,
                         @SerializedName("speed")
                         var speed: Float = 0f) : Parcelable
