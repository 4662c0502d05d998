/*
 * Gson-mapped Parcelable point carrying a coordinate pair and a speed.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The JSON key y fills longitude and the key x fills latitude; missing keys leave 0.0 and 0f.
 */
@Parcelize
data class DrivingPoints(
    @SerializedName("y")
    var longitude: Double = 0.0,
    @SerializedName("x")
    var latitude: Double = 0.0,
    @SerializedName("speed")
    var speed: Float = 0f
) : Parcelable
