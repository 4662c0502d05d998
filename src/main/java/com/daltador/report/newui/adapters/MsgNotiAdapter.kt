/*
 * Shows message notices in two layouts picked by each MessageDetailBean's item type. Type 0 is a
 * generic hint row whose layout is shown as inflated. Type 1 is a company-join invitation filled
 * from inviteNotice, with its cancel and action buttons wired for clicks.
 */
package com.daltador.report.newui.adapters

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.MessageDetailBean
import app.adapter.click.ItemViewHelper

/**
 * desc   : 消息通知适配器
 */
class MsgNotiAdapter : BaseMultiItemQuickAdapter<MessageDetailBean, ItemViewHelper>(mutableListOf()) {
    init {
        addItemType(0,R.layout.item_msg_hint)//通用消息提醒
        addItemType(1,R.layout.item_msg_sub_company)//加入消息提示
    }

    override fun convert(helper: ItemViewHelper, item: MessageDetailBean) {
        val msgInfoData = item as MessageDetailBean?
        if(helper.itemType==1 && msgInfoData!=null){//加入企业的消息通知
             val msgInfo = msgInfoData.inviteNotice
            // When inviteNotice is null, the row's views are not touched.
            if(msgInfo!=null){
                helper.setText(R.id.tv_title,msgInfo.titles)//提示主题文案
                helper.setText(R.id.tv_time,msgInfo.createDate)//时间
                helper.setText(R.id.tv_content,msgInfo.introduction)//提示内容
                helper.setClickListeners(R.id.btn_cancel,R.id.tv_action)//点击取消或查看
            }
        }
    }
}
