/*
 * Checks the text confirmed in an email input and sends it to the activity's view model through
 * updateUserEmail. Empty or invalid input shows a toast instead and sends nothing.
 */
package com.daltador.report.nav.acts

import android.text.TextUtils
import com.daltador.report.utils.ValidatorUtils
import com.daltador.report.utils.ToastUtils
import listeners.UpdateUserCallback

class EmailInputListener(private val activity: AccountDetailActivity) : UpdateUserCallback {
    override fun onConfirm(content: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastText(activity, "您的邮箱不能为空")
            return
        }
        if (!ValidatorUtils.isValidEmail(content)) {
            ToastUtils.showToastText(activity, "请输入正确邮箱")
            return
        }
        //updateUserEmail
        activity.appViewModel.updateUserEmail(content)
    }
}
