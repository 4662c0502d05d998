/*
 * Handles a click in one of two ways depending on the integer action, casting target to the type
 * that path needs. Action 0 closes a ManualJourneyDialog. Any other value starts account deletion
 * from an AccountDetailActivity. If "company_driver" in the "driving" storage is 1, deletion is
 * refused with a toast. Otherwise a confirmation dialog passes the positive choice to
 * AccountClearConfirmListener.
 */
package com.daltador.report.dialogs

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.daltador.report.newui.activities.AccountClearConfirmListener
import com.daltador.report.newui.activities.AccountDetailActivity
import com.daltador.report.utils.ToastUtils
import app.storage.StorageRegistry

class DialogActionListener(val target: Any, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A target of another type makes this cast throw, so each caller must pair the
                // action with the matching target.
                target as ManualJourneyDialog
                target.dismissAllowingStateLoss()
            }
            else -> {
                target as AccountDetailActivity
                // A missing key reads as -1 and reaches the confirmation dialog, so only a stored
                // 1 blocks deletion.
                if (StorageRegistry.getStorage("driving").getInt("company_driver", -1) == 1) {
                    ToastUtils.showToastText(
                        target,
                        "暂不支持注销，请先联系公司管理员退出公司"
                    )
                } else {
                    val dialog = MaterialAlertDialogBuilder(target)
                        .setTitle("提示")
                        .setMessage("注销后您的数据将被清空，是否注销该账号？")
                        .setPositiveButton("确定", AccountClearConfirmListener(target))
                        .setNegativeButton("取消") { _, _ ->

                        }
                        .create()
                    dialog.show()

                }
            }
        }
    }
}
