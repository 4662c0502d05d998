package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import e4.a_2
import kotlinx.parcelize.Parcelize

@Parcelize
class AllDrivesBean : Parcelable, a_2 {

    var type = 0

    var year = 0

    var week: String? = null

    var month = 0

    var currentDate: String? = null

    var records: List<Records>? = null
    var headerTypes: List<HeaderType>? = null

    var isChecked = false

    override fun getItemType(): Int = type

}
