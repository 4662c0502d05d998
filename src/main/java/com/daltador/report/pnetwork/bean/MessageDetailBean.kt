/*
 * One Parcelable message row that can sit in a multi-type list.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlinx.parcelize.Parcelize

@Parcelize
class MessageDetailBean : Parcelable, MultiItemEntity {

    var viewItemType: Int = 0

    /**
     * Returns viewItemType, not type, so the row layout is chosen independently of the message
     * category.
     */
    override fun getItemType(): Int {
        return viewItemType
    }

    // 0: 系统消息 1：通知消息
    var type: Int? = 0

    // 已读/未读
    var readType: Int? = 0

    // 邀请笔记详情
    var inviteNotice: InviteMsg? = null

}
