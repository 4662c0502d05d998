/*
 * Groups Records under one journey date with a week value; all fields nullable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyDateRecord(
    val journeyDate: String? = null,
    val journeyList: List<Records>? = null,
    val week: Int? = null
) : Parcelable
