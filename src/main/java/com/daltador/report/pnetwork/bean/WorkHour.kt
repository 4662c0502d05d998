/*
 * One weekday work time slot, built empty by the no-argument constructor and filled in through its
 * mutable properties.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WorkHour : Parcelable {
    var deleted: Int = 0
    var id: Int? = null
    var isEdit: Boolean = false
    var userId: Int? = null
    var week: Int = 0
    var weekDay: String? = null
    /**
     * Times start as empty strings rather than null.
     */
    var startTime: String? = ""
    var endTime: String? = ""
    var type: Int? = 0
}
