/*
 * Holds one user record that Gson fills from the JSON keys named in each annotation.
 */
package com.daltador.report.pnetwork.api.bean

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class USerInfo(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("username")
    val username: String?,
    @SerializedName("loginType")
    val loginType: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("token")
    val token: String?
) : Parcelable
