/*
 * Handles a click in one of three ways, picked by kind. Kind 0 closes a PDFDownloadDialog. Kind 1
 * toggles an expense switch unless the company has fixed it. Any other kind toggles a parking
 * switch. As with the sibling listeners, the target must match the cast for its kind.
 */
package com.daltador.report.dialogs

import android.view.View
import com.daltador.report.databinding.ActivityExpenseAcountBinding
import com.daltador.report.databinding.ActivityParkingBinding
import com.daltador.report.newui.activities.ExpenseCostActivity
import com.daltador.report.newui.activities.ParkingActivity
import com.daltador.report.utils.ToastUtils

internal class CheckableToggleClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = target as PDFDownloadDialog
                val companion = PDFDownloadDialog.Companion
                d.dismissAllowingStateLoss()

            }
            1 -> {
                val activity = target as ExpenseCostActivity
                // A missing expense object counts as not a company user, so the switch can still
                // be toggled.
                val isCompanyUser = activity.expense?.companyUser ?: false
                // The switch is set to the opposite of its current state. For company users it is
                // left alone, and a toast says the company has already set it.
                if (!isCompanyUser) {
                    (activity.getViewBinding() as ActivityExpenseAcountBinding).firstSwitch.setChecked(!(activity.getViewBinding() as ActivityExpenseAcountBinding).firstSwitch.isChecked())
                } else {
                    ToastUtils.showToastText(activity, "公司已为你设置，暂不支持修改")
                }

            }
            else -> {
                // Each click flips toggleSwitch from its current checked state, whatever that
                // state is.
                val activity = target as ParkingActivity
                val defaultValue = ParkingActivity.defaultValue
                (activity.getViewBinding() as ActivityParkingBinding).toggleSwitch.setChecked(!(activity.getViewBinding() as ActivityParkingBinding).toggleSwitch.isChecked())

            }
        }
    }
}
