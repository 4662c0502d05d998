package actions

import com.daltador.report.nav.acts.AccountDetailActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.functions.Consumer

/**
 * The old account screen's delete-account row (kind 2): asks first, then cancels the account; the
 * view model's result clears the session and returns to login.
 */
class Listener(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val activity = target as AccountDetailActivity
        MaterialAlertDialogBuilder(activity)
            .setTitle("提示")
            .setMessage("是否注销该账号？")
            .setPositiveButton("确定") { _, _ -> activity.appViewModel.cancellation() }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
