/*
 * Dialog cancel listener that is built with a BaseActivity and does nothing on cancel.
 */
package com.daltador.report.common.base

import android.content.DialogInterface

class BaseActivityCancelListener(
    private val activity: BaseActivity<*>,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling needs no further action.
    }
}
