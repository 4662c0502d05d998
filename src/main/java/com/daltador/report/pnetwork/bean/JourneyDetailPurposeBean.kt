/*
 * Holds one journey purpose entry and moves it between Android components through a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and the
 * CREATOR companion rebuilds instances from that stream. A field added on one side must be added
 * on the other at the same position, or every later field is misread.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcel
import android.os.Parcelable

class JourneyDetailPurposeBean() : Parcelable {
    var id: Int? = null
    var context: String? = null
    var iconUrl: String? = null
    var imgUrl: String? = null
    var isCustom: Int? = null
    var journeyId: String? = null
    var type: Int? = null
    var userId: String? = null

    var isEdit:Boolean = false
    constructor(parcel: Parcel) : this() {
        // readValue relies on the type tag that writeValue stores, so a null Int comes back as
        // null rather than 0.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        context = parcel.readString()
        iconUrl = parcel.readString()
        imgUrl = parcel.readString()
        isCustom = parcel.readValue(Int::class.java.classLoader) as? Int
        journeyId = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        userId = parcel.readString()
        // isEdit travels as one byte: 1 for true, 0 for false.
        isEdit = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(context)
        parcel.writeString(iconUrl)
        parcel.writeString(imgUrl)
        parcel.writeValue(isCustom)
        parcel.writeString(journeyId)
        parcel.writeValue(type)
        parcel.writeString(userId)
        parcel.writeByte(if (isEdit) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JourneyDetailPurposeBean> {
        override fun createFromParcel(parcel: Parcel): JourneyDetailPurposeBean {
            return JourneyDetailPurposeBean(parcel)
        }

        override fun newArray(size: Int): Array<JourneyDetailPurposeBean?> {
            return arrayOfNulls(size)
        }
    }
}
