/*
 * Parcelable holder for a single checked flag, true by default.
 */
package com.daltador.report.net.rxbean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DetectionBean(
    var isChecked: Boolean = true
) : Parcelable
