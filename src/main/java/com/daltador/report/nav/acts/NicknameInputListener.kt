/*
 * Rejects an empty nickname with a toast and otherwise sends it unchanged to updateNickName.
 * Whitespace-only text counts as non-empty and is sent.
 */
package com.daltador.report.nav.acts

import android.text.TextUtils
import com.daltador.report.utils.ToastUtils
import listeners.UpdateUserCallback

class NicknameInputListener(private val activity: AccountDetailActivity) : UpdateUserCallback {
    override fun onConfirm(content: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastText(activity, "您的昵称不能为空")
            return
        }
        activity.appViewModel.updateNickName(content)
    }
}
