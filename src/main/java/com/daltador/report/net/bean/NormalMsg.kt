/*
 * Parcelable page of MessageDetailBean records plus total and size, both defaulting to 0.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NormalMsg : Parcelable {

    var records: List<MessageDetailBean>? = null

    var total: Int? = 0
    var size: Int? = 0
}
