/*
 * One page of message records plus size and total counts, both defaulting to zero.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class NormalMsg : Parcelable {

    var records: MutableList<MessageDetailBean>? = null

    var size: Int? = 0

    var total: Int? = 0
}
