package com.daltador.report.nav.ui.widget

import android.text.style.ClickableSpan
import android.view.View

/**
 * The 《用户协议》 link of the privacy dialog.
 */
class UserAgreementSpan(private val dialog: DialogPrivacy) : ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.policyCallback?.onShowPrivacy()
    }
}
