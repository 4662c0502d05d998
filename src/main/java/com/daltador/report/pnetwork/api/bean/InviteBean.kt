/*
 * Carries nullable invite details as mutable properties, made Parcelable through the kotlinx
 * @Parcelize plugin.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class InviteBean : Parcelable {
    var clientType: String? = null
    var companyName: String? = null
    var inviteUserName: String? = null
    var isInvite: Int? = null
}
