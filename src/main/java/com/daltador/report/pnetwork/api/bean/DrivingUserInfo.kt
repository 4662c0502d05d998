/*
 * Gson-mapped Parcelable wrapper whose nullable user is read from the JSON key user.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingUserInfo(
    @SerializedName("user")
    val user: USerInfo?
) : Parcelable
