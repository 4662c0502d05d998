/*
 * Handles the privacy agreement on the splash screen: accepting initializes, records consent and
 * moves to login, and declining closes the screen.
 */
package com.daltador.report.newui.activities

import callbacks.ConfirmCallback
import app.storage.StorageRegistry

class SplashAgreementListener(private val activity: SplashActivity) : ConfirmCallback {

    override fun onConfirm() {
        activity.apply {
            initAfterAgreement()
            // Consent is stored before gotoLogin runs.
            StorageRegistry.instance.getStorage("key_driving").putBoolean("is_agreePrivacy", true)
            gotoLogin()
        }
    }

    override fun onCancel() {
        activity.finish()
    }

}
