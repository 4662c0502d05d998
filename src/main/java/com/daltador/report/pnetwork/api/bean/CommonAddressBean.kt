/*
 * Address bean whose nine fields are all nullable, implementing Parcelable by hand through a
 * Parcel constructor, writeToParcel and a CREATOR companion. The constructor reads fields in
 * exactly the order writeToParcel writes them, an order that differs from the declaration order
 * because name follows mapType. Nullable numbers use writeValue so null can be stored.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcel
import android.os.Parcelable

class CommonAddressBean() : Parcelable {
    var id: Int?=null
    var address: String?=null
    var latitude: Double?=null
    var longitude: Double?=null
    var mapType: Int?=null
    var name: String?=null
    var type: Int?=null
    var startType: Int?=null
    var endType: Int? = null

    constructor(parcel: Parcel) : this() {
        // The safe cast as? Int gives null, not an exception, when the stored value is null or of
        // another type.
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

    /**
     * 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonAddressBean> {
        override fun createFromParcel(parcel: Parcel): CommonAddressBean {
            return CommonAddressBean(parcel)
        }

        /**
         * Returns an all-null array of the requested size, which the framework fills with
         * deserialized entries.
         */
        override fun newArray(size: Int): Array<CommonAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
