package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import entity.BoxStoreHolder
import kotlinx.parcelize.Parcelize

@Parcelize
class UnclassfiedBean :BoxStoreHolder,Parcelable {
    var viewType=1
    var currentYear=0
    var currentMonth=0
    var records: List<Records>? =null
    /**
     * itemType always returns viewType, so it is 1 unless viewType is changed.
     */
    override val itemType: Int
        get() = viewType
}
