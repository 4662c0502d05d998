package com.daltador.report.nav.ui.widget

import android.text.style.ClickableSpan
import android.view.View

/**
 * The 《隐私政策》 link of the privacy dialog.
 */
class PrivacyPolicySpan(private val dialog: DialogPrivacy) : ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.policyCallback?.onShowPrivacy()
    }
}
