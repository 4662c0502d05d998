/*
 * Parcelable event object whose type string is assigned after construction.
 */
package com.daltador.report.pnetwork.rxbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PermissionEvent:Parcelable {
    var type:String = ""
}
