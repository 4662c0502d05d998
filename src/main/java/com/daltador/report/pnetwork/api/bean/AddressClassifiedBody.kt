/*
 * Parcelable address record with an optional id and start and end type codes, serialized by the
 * hand-written Parceler in its companion. The write extension and create must visit the nine
 * fields in the same order, because a Parcel is read back sequentially and any mismatch shifts
 * every later value. Nullable id and coordinates go through writeValue and readValue so a null
 * survives the round trip, while the Int codes use plain writeInt and readInt.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class AddressClassifiedBody: Parcelable{
    var id: Int?=null
    var name = ""
    var address:String?=null
    var latitude:Double?=null
    var longitude:Double?=null
    var mapType=1
    var type=0
    var startType = 0
    var endType = 0

    companion object : Parceler<AddressClassifiedBody> {
        override fun create(parcel: Parcel): AddressClassifiedBody = AddressClassifiedBody().apply {
            // A null class loader is enough here because the boxed Integer and Double values need
            // no app classes to resolve.
            id = parcel.readValue(null) as Int?
            name = parcel.readString() ?: ""
            address = parcel.readString()
            latitude = parcel.readValue(null) as Double?
            longitude = parcel.readValue(null) as Double?
            mapType = parcel.readInt()
            type = parcel.readInt()
            startType = parcel.readInt()
            endType = parcel.readInt()
        }

        override fun AddressClassifiedBody.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(id)
            parcel.writeString(name)
            parcel.writeString(address)
            parcel.writeValue(latitude)
            parcel.writeValue(longitude)
            parcel.writeInt(mapType)
            parcel.writeInt(type)
            parcel.writeInt(startType)
            parcel.writeInt(endType)
        }
    }
}
