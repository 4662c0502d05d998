/*
 * Dispatches a click by integer action code over an untyped target: 0 dismisses a KMLShareReport,
 * 1 shows a confirmation dialog over an AccountDetailActivity, and any other code confirms and
 * dismisses a DialogPrivacy.
 */
package com.daltador.report.dialogs

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.daltador.report.newui.activities.AccountDeleteConfirmListener
import com.daltador.report.newui.activities.AccountDetailActivity
import com.daltador.report.newui.activities.AccountDetailOkListener
import com.daltador.report.widget.DialogPrivacy

class MultiActionClickListener3(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as KMLShareReport).dismissAllowingStateLoss()
            1 -> {
                val activity = target as AccountDetailActivity
                // The positive button uses an AccountDeleteConfirmListener bound to this activity,
                // and the negative button uses the shared AccountDetailOkListener.INSTANCE.
                MaterialAlertDialogBuilder(activity)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u662f\u5426\u9000\u51fa\u8be5\u8d26\u53f7\uff1f")
                    .setPositiveButton("\u786e\u5b9a", AccountDeleteConfirmListener(activity))
                    .setNegativeButton("\u53d6\u6d88", AccountDetailOkListener.INSTANCE)
                    .create()
                    .show()
            }
            else -> {
                val privacy = target as DialogPrivacy
                // The listener is told onConfirm before dismissal; when it is null, the dialog is
                // still dismissed.
                privacy.listener?.onConfirm()
                privacy.dismissAllowingStateLoss()
            }
        }
    }
}
