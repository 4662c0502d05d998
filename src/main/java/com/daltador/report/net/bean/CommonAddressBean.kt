/*
 * Address record with all-nullable fields that implements Parcelable by hand. writeToParcel writes
 * the nine fields in a fixed order, and the Parcel constructor, reached through the CREATOR
 * companion, reads them back in that same order.
 */
package com.daltador.report.net.bean

import android.os.Parcel
import android.os.Parcelable

class CommonAddressBean() : Parcelable {
    var id: Int? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var mapType: Int? = null
    var name: String? = null
    var type: Int? = null
    var startType: Int? = null
    var endType: Int? = null

    /**
     * Reads must follow writeToParcel's exact order: adding or moving a field in only one place
     * shifts every later value. A null written by writeValue comes back null, and as? keeps it
     * null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        address = parcel.readString()
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        mapType = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        startType = parcel.readValue(Int::class.java.classLoader) as? Int
        endType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue tags each entry with its type, so the nullable Int and Double fields survive the
     * round trip without separate null flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(address)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeValue(mapType)
        parcel.writeString(name)
        parcel.writeValue(type)
        parcel.writeValue(startType)
        parcel.writeValue(endType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Kotlin emits the static CREATOR field that Android
     * requires for Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<CommonAddressBean> {
        override fun createFromParcel(parcel: Parcel): CommonAddressBean {
            return CommonAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<CommonAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
