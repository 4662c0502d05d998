/*
 * One message row that a multi-type list adapter lays out by viewItemType.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageDetailBean : Parcelable,MultiItemEntity {
    var readType : Int ?= 0 //消息状态,1已读 0未读
    /**
     * Set to readType's initial 0 when constructed and not updated when readType changes later.
     */
    var type : Int ?= readType //消息类型
    var inviteNotice : InviteMsg ? = null

    var viewItemType : Int = 0
    override fun getItemType(): Int {
        return viewItemType
    }
}
