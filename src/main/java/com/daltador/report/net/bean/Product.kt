/*
 * Gson-mapped item whose server fields are read-only from outside, plus one mutable isSelected
 * flag.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Product : Parcelable {
    /**
     * Only publicly writable field, starting false, with no SerializedName annotation.
     */
    var isSelected: Boolean = false

    /**
     * Both amounts are nullable Doubles and stay null when the JSON omits them.
     */
    @SerializedName("amount")
    var amount: Double? = null  // 用户实际应付大的金额
        private set
    @SerializedName("androidOrderName")
    var androidOrderName: String? = null//安卓订单名称
        private set

    @SerializedName("context")
    var context: String? = null//描述
        private set

    @SerializedName("id")
    var id: String? = null//订单id
        private set

    @SerializedName("monthAmount")
    var monthAmount: Double? = null
        private set

    @SerializedName("orderName")
    var orderName: String? = null//订单名称
        private set
}
