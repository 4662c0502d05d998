/*
 * Handles a click in one of two ways, picked by kind. Kind 0 saves the manual-journey tip choice,
 * confirms and closes the dialog. Any other kind opens the nickname editing dialog for the account
 * screen.
 */
package com.daltador.report.dialogs

import android.view.View
import app.storage.StorageRegistry
import com.daltador.report.newui.activities.AccountDetailActivity
import com.daltador.report.newui.activities.NickNameInputListener

internal class DialogClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = target as ManualJourneyDialog
                val companion = ManualJourneyDialog.Companion
                // The saved value is the inverse of dismissable, so a ticked box (true) is stored
                // as false. It is written before the listener runs.
                StorageRegistry.getStorage("driving").putBoolean("manual_tips_v2", !d.dismissable)
                d.listener?.onConfirm()
                d.dismissAllowingStateLoss()

            }
            else -> {
                val activity = target as AccountDetailActivity
                val DEFAULT_VALUE = AccountDetailActivity.DEFAULT_VALUE
                // NickNameInputListener receives whatever the user enters, bound to this activity.
                UpdateUserDialog.show(activity.supportFragmentManager, "修改昵称", "请输入您的昵称", NickNameInputListener(activity))

            }
        }
    }
}
