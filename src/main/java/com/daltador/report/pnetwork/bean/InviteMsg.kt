/*
 * Mutable Parcelable message holding a creation date, introduction and titles as nullable strings.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class InviteMsg : Parcelable {
    var createDate: String? = null
    var introduction: String? = null
    var titles: String? = null
}
