/*
 * Groups an invite notice with a page of ordinary messages in one Parcelable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class MessageBean :Parcelable{

    // 邀请笔记
    var inviteNotice: InviteMsg? = null


    // 分页
    var page: NormalMsg? = null


}
