/*
 * Binds announcement rows: the title and content from an Announcement, an unread marker, a fixed
 * trailing icon, and a click target on the row wrapper.
 */
package com.daltador.report.newui.adapters

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Announcement
import app.adapter.click.ItemViewHelper

/**
 * desc   :消息列表adp
 */
class MsgAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_msg_list) {

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val msgInfo = item as Announcement?
        if (msgInfo != null) {//消息内容
            helper.setText(R.id.tv_msg_title,msgInfo.title)
            var read =  false
            // Only isRead == 1 counts as read, and any other value shows the marker. Both
            // visibilities are set so that a recycled read row does not keep a stale marker.
            if (msgInfo.isRead == 1) {
                read = true
            }
            helper.holder.getView(R.id.messageStatusRL).visibility = if (read) View.GONE else View.VISIBLE
            helper.setText(R.id.tv_msg_content,msgInfo.content)
            helper.loadImage(R.id.messageImgIv,R.mipmap.ic_management_right_s_n)
            helper.setClickListeners(R.id.cl_wrap_msg)//点击某项
        }
    }
}
