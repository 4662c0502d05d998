/*
 * Mutable address holder that adds a nullable id and separate start, end and general integer type
 * codes, with mapType defaulting to 1.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressClassifiedBody : Parcelable {

    var id: Int? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    var mapType = 1
    var name: String = ""
    var startType = 0
    var endType = 0
    var type = 0
}
