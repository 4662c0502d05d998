/*
 * Parcelable event object with a mutable type string, empty until set.
 */
package com.daltador.report.net.rxbean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class PermissionEvent : Parcelable {

    var type: String = ""
}
