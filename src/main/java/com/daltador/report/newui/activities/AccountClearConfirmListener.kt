/*
 * Handles a dialog button: calls showPD on the activity, asks its view model to clear the account,
 * then dismisses the dialog, which must be non-null.
 */
package com.daltador.report.newui.activities

import android.content.DialogInterface

class AccountClearConfirmListener(private val activity: AccountDetailActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.showPD()
        activity.appViewModel.clearAccount()
        dialog!!.dismiss()
    }

}
