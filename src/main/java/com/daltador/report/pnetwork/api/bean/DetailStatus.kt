/*
 * Parcelable holder of five boolean flags, all starting false, named for note, image,
 * address-image and amount updates plus success.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DetailStatus: Parcelable {
    var isUpdateNote=false
    var isUpdateImages=false
    var isUpdateAddressImages=false
    var isUpdateAmount=false
    var success=false
}
