/*
 * Gson-mapped page of journey records with total and size counts; records defaults to null, and
 * Parcelize generates the Parcel code.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyList(
    @SerializedName("records")
    val records: List<JourneyItem>? = null,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("size")
    val size: Int = 0
):Parcelable
