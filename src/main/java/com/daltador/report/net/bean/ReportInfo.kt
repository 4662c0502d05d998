/*
 * Report result holding a PDF link and a total distance that starts at zero, not null.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ReportInfo :Parcelable{

    var pdfUrl:String?=null
    var totalDistance:Double? =0.00
}
