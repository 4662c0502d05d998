/*
 * Holds a message's nullable introduction, titles and creation date, kept as a raw string, as
 * mutable Parcelable properties.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class InviteMsg : Parcelable {
    var introduction: String? = null
    var titles: String? = null
    var createDate: String? = null
}
