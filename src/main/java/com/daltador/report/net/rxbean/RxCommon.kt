/*
 * Parcelable wrapper around a single mutable string id.
 */
package com.daltador.report.net.rxbean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RxCommon(
    var id: String
) : Parcelable
