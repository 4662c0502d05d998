package com.daltador.report.nav.acts

import com.daltador.report.nav.ui.dialogs.UpdateUserDialog
import io.reactivex.rxjava3.functions.Consumer

/**
 * The account screen's e-mail row (kind 0): asks for the new address.
 */
class EmailRowClickConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val activity = target as AccountDetailActivity
        UpdateUserDialog.show(activity.supportFragmentManager, "修改邮箱", "请输入您的邮箱", EmailInputListener(activity))
    }
}
