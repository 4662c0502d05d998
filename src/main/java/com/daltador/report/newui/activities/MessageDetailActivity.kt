/*
 * Shows one announcement passed in as JSON under the msgInfo intent extra, and closes at once when
 * that extra is missing or empty.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.daltador.report.common.base.BaseActivity
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.databinding.ActivityMessageDetailBinding
import com.daltador.report.pnetwork.bean.Announcement
import handlers.AppHandlers

class MessageDetailActivity :
    BaseActivity<ActivityMessageDetailBinding>(ActivityMessageDetailBinding::inflate) {
    private val mMsgInfo: String by lazy {
        // Read once on first access, and a missing extra becomes an empty string, which makes
        // initData finish.
        intent.getStringExtra("msgInfo") ?: ""
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initData() {
        if (TextUtils.isEmpty(mMsgInfo)) {
            finish()
            return
        }
        // If parsing yields null, the title and content are both set to null.
        val item = GsonUtils.fromJson(mMsgInfo, Announcement::class.java) as Announcement?

        mViewBinding.messageText.text = item?.title
        // Each "||" in the content becomes a CRLF line break, so "a||b" shows on two lines.
        mViewBinding.tvContent.setContent(
            item?.content?.replace("||", "\r\n"),
        )
    }

    override fun initListeners() {
    }

    override fun initTitle(): String {
        return "消息详情"
    }

    override fun initView(bundle: Bundle?) {
    }
}
