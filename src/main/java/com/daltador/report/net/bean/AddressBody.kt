/*
 * Mutable holder for an address, its nullable coordinates, a name and two integer codes.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressBody : Parcelable {

    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var type = 0

    var mapType = 1
    var name: String = ""

}
