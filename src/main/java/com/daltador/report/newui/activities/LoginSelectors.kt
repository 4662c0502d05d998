package com.daltador.report.newui.activities

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The phone number's country code; the SMS login serves mainland numbers (+86) only. */
internal fun showSelectCountry(activity: LoginActivity) {
    val codes = arrayOf("+86")
    MaterialAlertDialogBuilder(activity)
        .setItems(codes) { _, which -> activity.viewBinding.titleText.text = codes[which] }
        .show()
}

/** The login method; the app logs in with the phone number and an SMS code (loginType 0). */
internal fun showSelectLoginMethod(activity: LoginActivity) {
    val methods = arrayOf("验证码登录")
    MaterialAlertDialogBuilder(activity)
        .setItems(methods) { _, which -> activity.viewBinding.subtitleText.text = methods[which] }
        .show()
}
