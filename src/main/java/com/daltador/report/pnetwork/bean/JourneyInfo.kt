/*
 * Gson-mapped journey summary with total distance, journey count and a nested page of records;
 * Parcelize generates its Parcel code.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyInfo(
    @SerializedName("journeyDistance")
    val journeyDistance: Double = 0.0,
    @SerializedName("journeySum")
    val journeySum: Long = 0,
    @SerializedName("journeyList")
    val journeyList: JourneyList? = null
):Parcelable
