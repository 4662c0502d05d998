/*
 * Parcelable pair of a time and a distance, both non-null Long values.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingStatus(
    val time: Long,
    val distance: Long
) : Parcelable
