package cn.hutool.core.util

import com.daltador.report.nav.acts.AccountDetailActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

/**
 * The log-out button of the old account screen (kind 1): asks first, then logs out; the view
 * model's result clears the session and returns to login.
 */
class b_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResultConsumer<Any> {
    override fun accept(value: Any) {
        val activity = target as AccountDetailActivity
        MaterialAlertDialogBuilder(activity)
            .setTitle("提示")
            .setMessage("是否退出该账号？")
            .setPositiveButton("确定") { _, _ -> activity.appViewModel.logout() }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
