package com.daltador.report.nav.ui.unclasssfied.beans

import android.os.Parcelable
import com.daltador.report.net.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.Records
import kotlinx.parcelize.Parcelize

// Properties live in the class body, so Parcelize does not write them to the parcel.
@Parcelize
class DrivesModel : Parcelable {
    /**
     * A parceled copy comes back with null records, false success and zero total.
     */
    var records: List<Records>? = null
    var success: Boolean = false
    var total: Int = 0
    var allMonthDrivesBean: AllMonthDrivesBean? = null
}
