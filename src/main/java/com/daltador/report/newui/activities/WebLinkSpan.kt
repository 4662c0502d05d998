package com.daltador.report.newui.activities

import android.content.Intent
import android.view.View
import android.text.style.ClickableSpan

/**
 * The site link in the introduction text: opens the site in WebViewActivity.
 */
class WebLinkSpan(private val activity: IntroductionActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", "https://www.app.example"))
    }
}
