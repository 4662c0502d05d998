package com.daltador.report.newui.activities

import dialog.AgreementCallback
import app.storage.StorageRegistry

class SplashAgreementListener(private val activity: SplashActivity) : AgreementCallback {

    override fun onConfirm() {
        activity.apply {
            initAfterAgreement()
            StorageRegistry.instance.getStorage("key_driving").putBoolean("is_agreePrivacy", true)
            gotoLogin()
        }
    }

    override fun onCancel() {
        activity.finish()
    }

}
