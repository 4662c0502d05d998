/*
 * Carries an id and two JourneyDetailPurposeBean lists, one named for expenses and one for
 * non-expenses, and parcels them by hand.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcel
import android.os.Parcelable

class JourneyPurposeBean() : Parcelable {
    var id: Long = 0
    var expenseList:List<JourneyDetailPurposeBean>? = null
    var noExpenseList:List<JourneyDetailPurposeBean>? = null

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other misaligns every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // writeTypedList records a null list as null, so a null list comes back as null, not
        // empty.
        expenseList = parcel.createTypedArrayList(JourneyDetailPurposeBean.CREATOR)
        noExpenseList = parcel.createTypedArrayList(JourneyDetailPurposeBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeTypedList(expenseList)
        parcel.writeTypedList(noExpenseList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<JourneyPurposeBean> {
        override fun createFromParcel(parcel: Parcel): JourneyPurposeBean {
            return JourneyPurposeBean(parcel)
        }

        override fun newArray(size: Int): Array<JourneyPurposeBean?> {
            return arrayOfNulls(size)
        }
    }

}
