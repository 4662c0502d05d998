/*
 * Selectable report date option whose strings default to empty rather than null, so reads need no
 * null checks.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @Description 报表日期对象
 */
@Parcelize
class ReportDate : Parcelable {

    var type = 0

    var content = ""

    var startTime = ""

    var endTime = ""

    var isSelected = false
}
