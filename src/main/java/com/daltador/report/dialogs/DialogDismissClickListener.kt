/*
 * Closes a dialog on click. For kind 0 it closes a CommonMessageDialog; for any other kind a
 * PDFDownloadDialog first reports result 2.
 */
package com.daltador.report.dialogs

import android.view.View
import androidx.fragment.app.DialogFragment

internal class DialogDismissClickListener(
    private val dialog: DialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = dialog as CommonMessageDialog
                val companion = CommonMessageDialog.Companion
                d.dismissAllowingStateLoss()

            }
            else -> {
                val d = dialog as PDFDownloadDialog
                val companion = PDFDownloadDialog.Companion
                // Result code 2 is sent before dismissal; a null callback is skipped.
                d.resultCallback?.invoke(2)
                d.dismissAllowingStateLoss()

            }
        }
    }
}
