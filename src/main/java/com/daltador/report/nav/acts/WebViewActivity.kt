/*
 * Shows a web page through BaseWebActivity, with the title shown and without full screen, using
 * the "url" intent extra read lazily once, or an empty string when that extra is absent.
 */
package com.daltador.report.nav.acts

import com.daltador.report.common.base.BaseWebActivity

class WebViewActivity : BaseWebActivity() {

    private val urlLazy = lazy {
        intent.getStringExtra("url")
    }

    override fun getUrl(): String = urlLazy.value ?: ""

    override fun enableFullScreen(): Boolean = false

    override fun enableShowTitle(): Boolean = true

    override fun onWebPageReady() {}

    override fun getJsListener(): Any? = null
}
