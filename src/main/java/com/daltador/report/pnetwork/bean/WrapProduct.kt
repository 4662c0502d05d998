/*
 * Parcelable holder bundling an optional id, request data string and order number.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WrapProduct(
    var id: Int? = null,
    var requestData: String? = null,
    var orderNo: String? = null
) : Parcelable
