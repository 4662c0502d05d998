/*
 * Describes one journey purpose entry that Gson maps from JSON, where the "id" key fills
 * purposeId, and that passes between Android components through a hand-written Parcelable
 * implementation. A Parcel stores no field names, so writeToParcel and the Parcel constructor must
 * visit all ten fields in the same order with matching calls, and CREATOR exposes that constructor
 * to the framework.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class JourneyDetailPurposeBean() : Parcelable {
    //用途ID
    @SerializedName("id")
    var purposeId: Int? = null

    //描述
    var context: String? = null
    var iconUrl: String? = null
    var imgUrl: String? = null

    //是否自定义
    var isCustom: Int? = null

    //是否隐藏
    var isHide: Int? = null

    //行程ID
    var journeyId: String? = null
    var type: Int? = null
    var userId: String? = null
    var isEdit = false

    /**
     * Reads fields in exactly the order writeToParcel wrote them; one mismatch shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this() {
        // readValue gives back null when null was written, and as? turns a non-Int value into null
        // instead of throwing.
        purposeId = parcel.readValue(Int::class.java.classLoader) as? Int
        context = parcel.readString()
        iconUrl = parcel.readString()
        imgUrl = parcel.readString()
        isCustom = parcel.readValue(Int::class.java.classLoader) as? Int
        isHide = parcel.readValue(Int::class.java.classLoader) as? Int
        journeyId = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        userId = parcel.readString()
        // isEdit travels as a single byte, and any nonzero byte reads as true.
        isEdit = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag before the value, so a null Int is restored as null.
        parcel.writeValue(purposeId)
        parcel.writeString(context)
        parcel.writeString(iconUrl)
        parcel.writeString(imgUrl)
        parcel.writeValue(isCustom)
        parcel.writeValue(isHide)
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
