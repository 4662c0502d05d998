/*
 * One product as Gson reads it: identifiers, order names for server and Android, and total and
 * monthly prices, all null when absent.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Product : Parcelable {

    @SerializedName("id")
    val id: String? = null

    /**
     * 订单服务器标识
     */
    @SerializedName("orderName")
    val orderName: String? = null

    /**
     * 订单android标识
     */
    @SerializedName("androidOrderName")
    val androidOrderName: String? = null

    /**
     * 价格
     */
    @SerializedName("amount")
    val amount: Double? = null

    /**
     * 月价格
     */
    @SerializedName("monthAmount")
    val monthAmount: Double? = null

    @SerializedName("context")
    val context: String? = null

    /**
     * Mutable and without a SerializedName, so Gson maps it by its field name.
     */
    var discountMark: String? = null

    var isSelected = false

}
