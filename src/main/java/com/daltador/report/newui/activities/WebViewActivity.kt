/*
 * Web page screen configured entirely from intent extras: the url, a full-screen flag (default
 * false) and a title flag (default true). Each extra is read lazily, the first time a base-class
 * hook asks for it.
 */
package com.daltador.report.newui.activities

import com.daltador.report.common.base.BaseWebActivity

class WebViewActivity : BaseWebActivity() {

    private val mUrl by lazy {
        intent.getStringExtra("url")
    }
    private val isFullScreen by lazy {
        intent.getBooleanExtra("fullScreen", false)
    }
    private val isShowWebTitle by lazy {
        intent.getBooleanExtra("showWebTitle", true)
    }

    override fun onWebPageReady() {
    }

    override fun getJsListener(): Any? {
        return null
    }

    override fun enableFullScreen(): Boolean {
        return isFullScreen
    }

    override fun enableShowTitle(): Boolean {
        return isShowWebTitle
    }

    /**
     * A missing "url" extra yields an empty string, never null.
     */
    override fun getUrl(): String {
        return mUrl ?: ""
    }
}
