package com.daltador.report.newui.activities

import com.umeng.socialize.bean.SHARE_MEDIA
import listeners.ShareCallback

/**
 * The share dialog's choice for the year report page: 1 WeChat, 2 Moments, 3 copies the link.
 */
class ShareOptionListener(private val activity: FullWebViewActivity) : ShareCallback {
    override fun onShareResult(type: Int) {
        val url = activity.getUrl()
        when (type) {
            1 -> activity.shareUrl(url, SHARE_MEDIA.WEIXIN)
            2 -> activity.shareUrl(url, SHARE_MEDIA.WEIXIN_CIRCLE)
            else -> activity.copyToClipboard(url)
        }
    }
}
