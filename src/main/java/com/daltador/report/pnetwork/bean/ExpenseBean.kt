/*
 * Mutable Parcelable expense settings: toll and parking flags, rates and a company-user flag; only
 * costRate starts non-null, at 0.0.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ExpenseBean : Parcelable{
    var id:Int?=null
    //过路费
    var isToll:Int?=null
    //停车费
    var isParkingFee:Int?=null
    //汽车折算费用比例
    var costRate: Double? = 0.0
    //汽车折算费用比例 公司需求
    var companyRate: CompanyRate? = null
    var companyUser: Boolean? = null
}
