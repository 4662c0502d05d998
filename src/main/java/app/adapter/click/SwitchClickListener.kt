/*
 * Sends one click to one of three targets, chosen by type. Type 0 forwards the click to an
 * ItemViewHelper's child callback, type 1 retries a DrivingLoadMoreView, and any other type
 * dismisses a DrivesTypeDialog.
 */
package app.adapter.click

import android.view.View
import com.daltador.report.common.base.views.DrivingLoadMoreView
import com.daltador.report.dialogs.DrivesTypeDialog

class SwitchClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val helper:ItemViewHelper = target as ItemViewHelper
                // The view is asserted non-null because onChildClick takes a non-null View.
                helper.adapter.onChildClick(v!!, helper.delegate)
            }
            1 ->{
                target as DrivingLoadMoreView
                target.invokeFailRetry()
            }
            else -> {
                var dlg = target as DrivesTypeDialog
                dlg.dismissAllowingStateLoss()
            }
        }
    }
}
