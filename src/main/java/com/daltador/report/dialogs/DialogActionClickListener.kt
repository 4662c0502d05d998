/*
 * Routes a click to one of three actions picked by kind: 0 turns a DrivesTimeDialog's chosen year
 * and month into a range and closes it, 1 closes a ShareReportDialog, and any other value opens
 * SelectLocationActivity from an AddCommonLocationActivity. The host must match the kind,
 * otherwise the cast throws ClassCastException.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.view.View
import com.daltador.report.newui.activities.AddCommonLocationActivity
import com.daltador.report.newui.activities.SelectLocationActivity
import com.daltador.stepcounter.utils.MonthUtils

/** Click listener whose action is chosen by [kind] for the given [host]. */
class DialogActionClickListener(
    val host: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = host as DrivesTimeDialog
                mapOf("year" to d.year, "month" to d.month).toString()
                var startTime: String
                val month = d.month
                // Pads single-digit months, so month 3 gives year-03-01 and month 11 gives
                // year-11-01.
                startTime = if (month <= 9) {
                    "" + d.year + "-0" + month + "-01"
                } else {
                    "" + d.year + "-" + month + "-01"
                }
                val days = MonthUtils.instance.getLastDayOfMonth(d.year, d.month).toString()
                // With no callback set nothing is reported, but the dialog is still dismissed.
                d.callback?.onRangeSelected(d.year, d.month, startTime, days)
                d.dismissAllowingStateLoss()
            }
            1 -> {
                val d = host as ShareReportDialog
                d.dismissAllowingStateLoss()
            }
            else -> {
                val a = host as AddCommonLocationActivity
                val intent = Intent(a, SelectLocationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                a.startActivity(intent)
            }
        }
    }
}
