/*
 * Gson-mapped Parcelable entry with context text, a type and member and non-member role texts.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * logoUrl and memberMark carry no SerializedName, so Gson matches them by property name; every
 * field defaults to null.
 */
@Parcelize
data class Equity(
    @SerializedName("context")
    var context: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("memberRole")
    var memberRole: String? = null,
    @SerializedName("noMemberRole")
    var noMemberRole: String? = null,

    var logoUrl: String? = null,
    var memberMark: String? = null
) : Parcelable
