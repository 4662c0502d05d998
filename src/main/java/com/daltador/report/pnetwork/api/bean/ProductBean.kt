/*
 * Product list reply: the product records plus the equity tier list, each null if the JSON omits
 * that key.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ProductBean : Parcelable {

    @SerializedName("records")
    val records: List<Product>? = null

    /**
     * 权益档次
     */
    @SerializedName("memberRoleDicts")
    val memberRoleDicts: List<Equity>? = null

}
