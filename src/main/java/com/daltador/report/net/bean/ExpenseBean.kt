/*
 * Expense settings for a user and company: a cost rate plus Int flags for parking fee and toll;
 * isUpdate alone starts at 1.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ExpenseBean : Parcelable {
    var companyId: String? = null
    var costRate: Double? = null
    var id: Int? = null
    var isParkingfee: Int? = null
    var isToll: Int? = null
    var userId: String? = null
    var isUpdate: Int? = 1
}
