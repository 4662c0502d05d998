/*
 * Validates e-mail text confirmed in the update dialog: an empty or malformed entry shows a toast
 * and stops, otherwise the activity's view model is asked to save it.
 */
package com.daltador.report.newui.activities

import android.text.TextUtils
import listeners.UpdateUserCallback
import com.daltador.report.utils.ToastUtils
import com.daltador.report.utils.ValidatorUtils

class EmailInputListener(private val activity: AccountDetailActivity) : UpdateUserCallback {
    override fun onConfirm(content: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastText(activity, "您的邮箱不能为空")
            return
        }
        // Runs after the empty check, so an empty entry gets its own message.
        if (!ValidatorUtils.isValidEmail(content)) {
            ToastUtils.showToastText(activity, "请输入正确邮箱")
            return
        }
        activity.appViewModel.updateUserEmail(content)
    }
}
