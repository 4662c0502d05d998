/*
 * Dialog click handler that shows progress and asks the activity's address view model to delete
 * the common address by id.
 */
package com.daltador.report.newui.activities

import android.content.DialogInterface

class AddCommonLocationDialogListener(private val activity: AddCommonLocationActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.showPD()
        // A null addressViewModel throws before dismissal; a null commonAddress sends a null id.
        activity.addressViewModel!!.deleteAddress(activity.commonAddress?.id)
        di.dismiss()
    }
}
