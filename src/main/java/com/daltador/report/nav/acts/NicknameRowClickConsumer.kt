package com.daltador.report.nav.acts

import com.daltador.report.nav.ui.dialogs.UpdateUserDialog
import io.reactivex.rxjava3.functions.Consumer

/**
 * The account screen's nickname row (kind 0): asks for the new nickname.
 */
class NicknameRowClickConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val activity = target as AccountDetailActivity
        UpdateUserDialog.show(activity.supportFragmentManager, "修改昵称", "请输入您的昵称", NicknameInputListener(activity))
    }
}
