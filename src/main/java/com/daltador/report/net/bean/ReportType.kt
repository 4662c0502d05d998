/*
 * Selectable report type option whose type and content are both empty by default.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @Description 报表 type
 */
@Parcelize
class ReportType : Parcelable {

    var type = ""
    var content =""
    var isSelected: Boolean = false

}
