/*
 * Immutable parcelable pair of a time and a distance, both Long.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingStatus(
    val time: Long,
    val distance: Long,
) : Parcelable
