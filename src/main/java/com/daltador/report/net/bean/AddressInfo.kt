/*
 * Minimal mutable holder for an address text and its optional latitude and longitude.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressInfo : Parcelable {
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
}
