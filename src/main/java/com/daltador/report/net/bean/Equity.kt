/*
 * Parcelable, Gson-mapped entry pairing a text context and numeric type with separate member and
 * non-member role strings; every field defaults to null.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Equity(
    @SerializedName("context")
    var context: String?=null,
    @SerializedName("type")
    var type: Int?=null,
    @SerializedName("memberRole")
    var memberRole: String?=null,
    @SerializedName("noMemberRole")
    var noMemberRole: String?=null
): Parcelable
