/*
 * Dialog click handler that shows the activity's progress indicator and asks its view model to
 * delete the current address by id.
 */
package com.daltador.report.newui.activities

import android.content.DialogInterface

class AddClassifiedLocationDialogListener(private val activity: AddClassifiedLocationActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.showPD()
        // A null viewModel throws here, before the dialog is dismissed; a null addressBean passes
        // a null id.
        activity.viewModel!!.deleteAddress(activity.addressBean?.id)
        di.dismiss()
    }
}
