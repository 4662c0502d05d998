/*
 * Parcelable data holder wrapping a single mutable string id.
 */
package com.daltador.report.pnetwork.rxbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RxCommon(
    var id:String
) : Parcelable
