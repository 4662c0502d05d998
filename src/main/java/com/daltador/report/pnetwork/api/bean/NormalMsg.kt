/*
 * One page of messages; size starts at total's initial 0 and does not track total later.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NormalMsg : Parcelable {
    var total: Int? = 0
    var records: List<MessageDetailBean>? = null
    var size : Int ?= total
}
