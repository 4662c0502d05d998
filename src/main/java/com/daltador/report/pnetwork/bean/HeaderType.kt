/*
 * Parcelable header entry: count, type defaulting to -1, and a selection flag.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderType(
    var count: Int = 0,
    var type: Int = -1,
    var isSelected: Boolean = false,
) : Parcelable
