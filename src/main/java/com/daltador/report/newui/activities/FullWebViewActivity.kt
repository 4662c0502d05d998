/*
 * Hosts a full-screen web page whose URL and title visibility come from intent extras, with
 * JsBridge as the page's JavaScript listener. A string event bus drives the page's native actions:
 * "js_back" closes the activity, and "js_share" opens the share dialog. shareUrl builds a web
 * share with a fixed title, description and thumbnail, and reports back to this activity's empty
 * callbacks.
 */
package com.daltador.report.newui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.daltador.report.common.base.BaseWebActivity
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.dialogs.ShareReportDialog
import com.daltador.report.utils.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import jsbridge.JsBridge

class FullWebViewActivity : BaseWebActivity(), UMShareListener {
    /**
     * Read on first use; it is null when the extra is absent, and getUrl then returns an empty
     * string.
     */
    val mUrl by lazy {
        intent.getStringExtra("url")
    }
    val isShowWebTitle by lazy {
        // Defaults to true when the extra is absent.
        intent.getBooleanExtra("showWebTitle", true)
    }

    fun copyToClipboard(text: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip with the text as a plain-text clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Share Link", text))
        ToastUtils.showToastText(this, "链接复制成功，快去分享给好友吧")
    }

    fun shareUrl(url: String, media: SHARE_MEDIA) {
        val web = UMWeb(url)
        web.setTitle("里程月报｜2024年度报告来啦！")
        web.setDescription("2024年，感谢您与里程月报一起记录每一段旅程")
        web.setThumb(UMImage(this, 2131558605))
        ShareAction(this).withMedia(web).setPlatform(media).setCallback(this).share()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The subscription is registered against this activity, and its error handler ignores
        // errors.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject
                .ofType(String::class.java)
                .subscribe({
                    if (it == "js_back") {
                        finish()
                    } else if (it == "js_share") {
                        // The dialog's shareCallback wraps this activity, so its choices can lead
                        // back to its methods.
                        ShareReportDialog().apply { shareCallback = ShareOptionListener(this@FullWebViewActivity) }
                            .show(supportFragmentManager, "ShareReportDialog")
                    }
                }, { }),
            this
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy to drop this activity's bus registration.
        RxNPBusUtils.unregister(this@FullWebViewActivity)
    }

    override fun enableFullScreen(): Boolean {
        return true
    }

    override fun enableShowTitle(): Boolean {
        return isShowWebTitle
    }

    override fun onWebPageReady() {

    }

    override fun getJsListener(): Any? {
        return JsBridge(this)
    }

    override fun getUrl(): String {
        return mUrl ?: ""
    }

    override fun onStart(media: SHARE_MEDIA?) {
    }

    override fun onResult(media: SHARE_MEDIA?) {
    }

    override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
    }

    override fun onCancel(media: SHARE_MEDIA?) {
    }
}
