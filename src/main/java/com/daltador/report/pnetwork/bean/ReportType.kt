/*
 * Mutable Parcelable report option with a nullable type code, its content text and a selection
 * flag.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ReportType:Parcelable {
    var type: Int?=null
    var isSelected:Boolean=false
    var content:String=""
}
