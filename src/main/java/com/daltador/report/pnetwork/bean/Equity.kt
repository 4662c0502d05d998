/*
 * Parcelable holder of member and non-member values for one equity entry; every field is nullable
 * and starts null.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Equity(
    var context: String? = null,
    var type: Int? = null,
    var memberRole: String? = null,
    var noMemberRole: String? = null,
    //logo
    var logoUrl: String? = null,
    //会员权益标记
    var memberMark: String? = null,
    //非会员权益标记
    var noMemberMark: String? = null
) : Parcelable
