/*
 * Parcelable request body for classifying one journey's mileage; every field is mutable and
 * nullable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 单个行程的里程分类请求参数
 */
@Parcelize
class DrivesDetailPurposeBody : Parcelable {
    var journeyId: Int? = null
    var type: Int? = 0
    var ids: String? = ""
}
