/*
 * Handles a toggle-style click by action, and casts target to the type each action expects. Action
 * 0 moves a date dialog to its end date and 1 dismisses a ReportDialog. Action 2 flips the cost
 * switch on an expense screen unless the company has set the rate, and any other value sends a
 * parking setting to the view model.
 */
package com.daltador.report.dialogs

import com.daltador.report.R
import com.daltador.report.databinding.ActivityExpenseAcountBinding
import com.daltador.report.databinding.ActivityParkingBinding
import com.daltador.report.newui.activities.ExpenseCostActivity
import com.daltador.report.newui.activities.ParkingActivity
import com.daltador.report.utils.ToastUtils

// Shared click handler; action selects which screen's button was clicked.
class DialogToggleClickListener(val target: Any, val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                (target as DrivesAllTimeDialog).let {
                    // Mode 1 highlights the end date label and dims the start one, the mirror of
                    // mode 2 set by DialogSaveClickListener.
                    it.pickerMode = 1
                    it.binding.endDateText?.setTextColor(it.resources.getColor(R.color.date_picker_selected))
                    it.binding.startDateText?.setTextColor(it.resources.getColor(R.color.date_picker_unselected))
                }
            }
            1-> (target as ReportDialog).dismissAllowingStateLoss()

            2 -> {
                (target as ExpenseCostActivity).let {
                    // This is true only when companyUser is true and companyRate is non-null, so a
                    // null expense still lets the switch flip.
                    val isCompanyRate = it.expense?.companyUser?: false && it.expense?.companyRate  != null
                    if (isCompanyRate) {
                        ToastUtils.showToastText(it, "公司已为你设置，暂不支持修改")
                    } else {
                        (it.viewBinding as ActivityExpenseAcountBinding).secondSwitch.isChecked = !(it.viewBinding as ActivityExpenseAcountBinding).secondSwitch.isChecked
                    }
                }
            }
            else -> {
                (target as ParkingActivity).let {
                    // Calls showPD before the request, then sends the switch as 1 or 0 along with
                    // selectedMinutes as a string. For example, on with 30 minutes sends (1,
                    // "30").
                    val toggle = if ((it.viewBinding as ActivityParkingBinding).toggleSwitch.isChecked) 1 else 0
                    it.showPD()
                    it.viewModel.updateUserConfig(toggle, it.selectedMinutes.toString())
                }
            }
        }
    }
}
