/*
 * Groups the journey Records of one date with its weekday number; every field is nullable and
 * defaults to null, and @Parcelize generates the parcel code.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyDateRecord(
    /** 时间 */
    val journeyDate: String? = null,
    /** 行程 */
    val journeyList: List<Records>? = null,
    /** 星期几 */
    val week: Int? = null
) : Parcelable
