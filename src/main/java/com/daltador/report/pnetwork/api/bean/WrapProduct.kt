/*
 * Bundles three optional strings, all null by default, into one parcelable data class.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WrapProduct(
    var id: String? = null,
    var requestData: String? = null,
    var orderId: String? = null
) : Parcelable
