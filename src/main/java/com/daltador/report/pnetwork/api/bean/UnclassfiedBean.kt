/*
 * Carries one list row for a multi-type list adapter, with year, month and two optional record
 * lists.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class UnclassfiedBean : MultiItemEntity, Parcelable {
    var viewType: Int = 1

    /**
     * The adapter reads this to choose the row's layout; viewType starts at 1.
     */
    override fun getItemType() = viewType
    var currentYear: Int = 0
    var currentMonth: Int = 0
    var records: List<Records>? = null
    var allMonthRecords: List<AllMonthDrivesItemBean>? = null
}
