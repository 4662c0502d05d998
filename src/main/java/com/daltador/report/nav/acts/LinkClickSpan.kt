package com.daltador.report.nav.acts

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

/**
 * The site link in the introduction text: opens the site.
 */
class LinkClickSpan(private val activity: IntroductionActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", "https://www.app.example"))
    }
}
