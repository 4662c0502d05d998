/*
 * Mutable Parcelable invitation data: company name, inviter's nickname and status, each null until
 * set.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class InviteBean : Parcelable {
    //你的公司名称
    var companyName: String? = null
    //邀请你的用户姓名
    var nickName: String? = null
    var status: Int? = null
}
