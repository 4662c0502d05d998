/*
 * Parcelable data holder wrapping a single mutable integer tab id.
 */
package com.daltador.report.pnetwork.rxbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RxTab(
    var tabId:Int
) : Parcelable
