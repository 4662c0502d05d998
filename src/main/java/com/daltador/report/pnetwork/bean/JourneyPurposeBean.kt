/*
 * Groups two lists of JourneyDetailPurposeBean, reimList and nonReimList, under a numeric id and
 * passes them through a Parcel. writeToParcel and the Parcel constructor must keep the same order:
 * id, reimList, then nonReimList.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcel
import android.os.Parcelable

class JourneyPurposeBean() : Parcelable {

    var id:Long = 0L
    var reimList: List<JourneyDetailPurposeBean>? = null
    var nonReimList: List<JourneyDetailPurposeBean>? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // createTypedArrayList rebuilds each element with the CREATOR of JourneyDetailPurposeBean,
        // and a null list written by writeTypedList reads back as null.
        reimList = parcel.createTypedArrayList(JourneyDetailPurposeBean)
        nonReimList = parcel.createTypedArrayList(JourneyDetailPurposeBean)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeTypedList(reimList)
        parcel.writeTypedList(nonReimList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JourneyPurposeBean> {
        override fun createFromParcel(parcel: Parcel): JourneyPurposeBean {
            return JourneyPurposeBean(parcel)
        }

        override fun newArray(size: Int): Array<JourneyPurposeBean?> {
            return arrayOfNulls(size)
        }
    }
}
