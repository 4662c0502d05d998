/*
 * List entry for a multi-type adapter, carrying a date, month, year, week label, a checked flag
 * and nested lists of HeaderType and Records. Its view type is the mutable type field. Parcelling
 * goes through the companion Parceler, whose create and write handle the eight fields in the same
 * fixed order.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class AllDrivesBean : MultiItemEntity, Parcelable{
    var type = 0
    var currentDate: String? = null
    var month = 0
    var year = 0
    var week: String? = null
    var isChecked = false
    var headerTypes: List<HeaderType>? = null
    var records: List<Records>? = null
    /**
     * The adapter's view type is whatever type holds at the time, so reassigning type changes the
     * layout chosen for this item.
     */
    override fun getItemType(): Int = type

    companion object : Parceler<AllDrivesBean> {
        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): AllDrivesBean = AllDrivesBean().apply {
            type = parcel.readInt()
            currentDate = parcel.readString()
            month = parcel.readInt()
            year = parcel.readInt()
            week = parcel.readString()
            // The Boolean is stored as an int; write emits 1 for true and 0 for false, and any
            // non-zero value reads back as true.
            isChecked = parcel.readInt() != 0
            // This class's loader is passed so that list elements written by writeValue can be
            // resolved on reading; the cast to a typed list cannot be checked at runtime, hence
            // the suppression.
            headerTypes = parcel.readValue(AllDrivesBean::class.java.classLoader) as List<HeaderType>?
            records = parcel.readValue(AllDrivesBean::class.java.classLoader) as List<Records>?
        }

        override fun AllDrivesBean.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(type)
            parcel.writeString(currentDate)
            parcel.writeInt(month)
            parcel.writeInt(year)
            parcel.writeString(week)
            parcel.writeInt(if (isChecked) 1 else 0)
            parcel.writeValue(headerTypes)
            parcel.writeValue(records)
        }
    }
}
