/*
 * Dialog button handler whose owner is cast according to type: type 0 deletes the
 * DrivesDetailActivity's journey by driveId through its view model, and any other type dismisses
 * the GestureRecyclerView's own dialog.
 */
package com.daltador.report.newui.activities

import android.content.DialogInterface
import com.daltador.report.widget.GestureRecyclerView

class DialogDismissListener(private val owner: Any, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // An owner of the wrong class for its type throws ClassCastException here.
            0 -> (owner as DrivesDetailActivity).let {
                it.unclassifiedViewModel.deleteJourney(it.driveId)
                dialog!!.dismiss()
            }

            else -> (owner as GestureRecyclerView).let {
                it.dialog?.dismiss()
            }
        }
    }
}
