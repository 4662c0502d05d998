/*
 * Gson-mapped parcelable pair of order id and sign strings.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PayResponse : Parcelable {
    @SerializedName("orderId")
    var orderId: String? = null
        /**
         * Outside code can only read these; Gson fills them by reflection.
         */
        private set
    @SerializedName("sign")
    var sign: String? = null
        private set
}
