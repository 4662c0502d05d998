/*
 * Carries a user's id, name, login type, avatar, phone and token, each mapped by Gson from the
 * JSON key of the same name.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * As a data class, two instances are equal only when all six fields match.
 */
@Parcelize
data class USerInfo(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("username") val username: String?,
    @SerializedName("loginType") val loginType: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("token") val token: String?
) : Parcelable
