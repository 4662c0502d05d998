/*
 * Gson-mapped response holding a Product list and an Equity list, each nullable and read-only
 * outside the class.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ProductBean : Parcelable {
    @SerializedName("records")
    var records: List<Product>? = null
        private set
    @SerializedName("memberRoleDicts")
    var memberRoleDicts: List<Equity>? = null
        private set
}
