/*
 * Mutable, nullable expense settings for a company and user, marked Parcelable for Android.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ExpenseBean : Parcelable {
    var companyId: String? = null
    var userId: String? = null
    var isToll: Int? = null
    var isParkingfee: Int? = null
    var costRate: Double? = null
    var id: Int? = null
    /**
     * The only field that starts non-null.
     */
    var isUpdate: Int? = 1 //是否更新
}
