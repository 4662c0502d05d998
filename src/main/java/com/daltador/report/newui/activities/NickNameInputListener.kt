/*
 * Handles confirmed nickname text: an empty entry shows a toast and returns, and any other text
 * goes unchanged to updateNickName with no format check.
 */
package com.daltador.report.newui.activities

import android.text.TextUtils
import listeners.UpdateUserCallback
import com.daltador.report.utils.ToastUtils

class NickNameInputListener(private val activity: AccountDetailActivity) : UpdateUserCallback {
    override fun onConfirm(content: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastText(activity, "您的昵称不能为空")
            return
        }
        activity.appViewModel.updateNickName(content)
    }
}
