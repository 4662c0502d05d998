/*
 * Handles a dialog button: calls showPD on the activity, asks its view model to delete the
 * account, then dismisses the dialog, which must be non-null.
 */
package com.daltador.report.newui.activities

import android.content.DialogInterface

class AccountDeleteConfirmListener(private val activity: AccountDetailActivity) : DialogInterface.OnClickListener  {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.showPD()
        activity.appViewModel.deleteAccount()
        dialog!!.dismiss()
    }

}
