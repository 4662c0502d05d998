/*
 * Gson fills sign and orderId by their JSON names; both stay null when the reply lacks them.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PayResponse : Parcelable {
    @SerializedName("sign")
    val sign: String? = null
    @SerializedName("orderId")
    val orderId: String? = null
}
