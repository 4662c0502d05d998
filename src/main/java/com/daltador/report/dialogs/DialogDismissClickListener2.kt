/*
 * Routes a click by action: 0 confirms a CommonMessageDialog through its listener, and any other
 * value reports option 3 to a PDFDownloadDialog's onOptionClick. Either way the dialog is then
 * dismissed.
 */
package com.daltador.report.dialogs

import androidx.fragment.app.DialogFragment

// Shared click handler; action selects which dialog's button was clicked.
class DialogDismissClickListener2(
    val fragment: DialogFragment,
    val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> (fragment as CommonMessageDialog).let {
                it.listener?.onConfirm()
                it.dismissAllowingStateLoss()
            }
            else -> (fragment as PDFDownloadDialog).let {
                it.onOptionClick?.invoke(3)
                it.dismissAllowingStateLoss()
            }
        }

    }

}
