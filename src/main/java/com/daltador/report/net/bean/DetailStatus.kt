/*
 * Mutable set of flags, an overall success flag and three independent update flags, all starting
 * false.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DetailStatus : Parcelable {

    var success = false

    var isUpdateAmount = false
    var isUpdateNote = false
    var isUpdateImages = false

}
