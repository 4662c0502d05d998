/*
 * Parcelable holder for a single checked flag that defaults to true.
 */
package com.daltador.report.pnetwork.rxbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetectionBean(
    var isChecked:Boolean=true
) : Parcelable
