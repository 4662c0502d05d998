/*
 * Handles a click by action code: 0 dismisses a KMLShareReport, and any other code calls a
 * DialogPrivacy's optional listener onCancel and then dismisses that dialog.
 */
package com.daltador.report.dialogs

import android.view.View
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.widget.DialogPrivacy

class DialogFragmentClickListener(
    private val target: BaseDialogFragment<*>,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as KMLShareReport).dismissAllowingStateLoss()
            else -> {
                val privacy = target as DialogPrivacy
                privacy.listener?.onCancel()
                privacy.dismissAllowingStateLoss()
            }
        }
    }
}
