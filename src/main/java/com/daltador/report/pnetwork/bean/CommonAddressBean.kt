/*
 * Stores a saved address with its coordinates, map type, name and type, and implements Parcelable
 * by hand instead of with @Parcelize.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcel
import android.os.Parcelable

class CommonAddressBean() : Parcelable {
    var id: Int? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * 地图类型
     */
    var mapType: Int? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 地址类型
     */
    var type: Int? = null

    /**
     * Reads the fields in the same order that writeToParcel writes them. Reordering either side
     * shifts every later value. The as? casts turn a null or mismatched value into null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        address = parcel.readString()
        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
        mapType = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue tags each boxed number with its type, so a null id, coordinate or type survives
     * the round trip, which writeInt or writeDouble could not do.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(address)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeValue(mapType)
        parcel.writeString(name)
        parcel.writeValue(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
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
