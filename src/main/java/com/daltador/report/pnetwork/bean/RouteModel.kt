/*
 * Immutable Parcelable that wraps a list of Records with paging-style counts and flags, all of
 * them required.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouteModel(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<Records>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
) : Parcelable
