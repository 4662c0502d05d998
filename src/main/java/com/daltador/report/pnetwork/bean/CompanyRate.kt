package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ======================================================================================
 * 类名：CompanyRate
 * 描述：公司费率标准
 * ======================================================================================
 */
@Parcelize
class CompanyRate() : Parcelable {
    //是否启用费率标准
    var isEnabled: Int? = null
    //是否计入泊车费
    var isParkingFee: Int? = null
    //是否记入过路过桥费
    var isToll: Int? = null
    //标准费率
    var normalRate: Double? = null
    //费率类型
    var rateType: Int? = null
    //阶梯费率标准
    var steps: List<CompanyRateStep>? = null
}
