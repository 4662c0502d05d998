/*
 * Handles a save-style click by action, and casts target to the type each action expects. Action 0
 * moves a date dialog to its start date, 1 asks before deleting an address, and 2 opens the
 * business-purpose dialog. Any other value validates a cost rate and saves it through the expense
 * screen's view model.
 */
package com.daltador.report.dialogs

import android.text.TextUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.daltador.report.R
import com.daltador.report.databinding.ActivityExpenseAcountBinding
import com.daltador.report.newui.activities.AddClassifiedLocationActivity
import com.daltador.report.newui.activities.AddClassifiedLocationDialogListener
import com.daltador.report.newui.activities.AddClassifiedLocationDismissListener
import com.daltador.report.newui.activities.DrivesCustomTypeActivity
import com.daltador.report.newui.activities.ExpenseCostActivity
import com.daltador.report.utils.ToastUtils

// Shared click handler; action selects which screen's button was clicked.
class DialogSaveClickListener(val target: Any, val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                (target as DrivesAllTimeDialog).let {
                    // Mode 2 marks the start date as the one being edited, and the label colours
                    // are swapped to match. This is the reverse of action 0 in
                    // DialogToggleClickListener.
                    it.pickerMode = 2
                    it.binding.endDateText?.setTextColor(it.resources.getColor(R.color.date_picker_unselected))
                    it.binding.startDateText?.setTextColor(it.resources.getColor(R.color.date_picker_selected))
                }
            }

            1 -> {
                // The positive button's listener is built around the activity, while the negative
                // button reuses the shared INSTANCE.
                val builder = MaterialAlertDialogBuilder(target as AddClassifiedLocationActivity)
                    .setTitle("提示")
                    .setMessage("是否删除该地址？")
                    .setPositiveButton("确定", AddClassifiedLocationDialogListener(target))
                    .setNegativeButton("取消",AddClassifiedLocationDismissListener.INSTANCE)
                builder.create().show()
            }
            2 -> {
                DrivesCustomTypeActivity.showAddBusinessPurposeDialog((target as DrivesCustomTypeActivity))
            }
            else -> {
                (target as ExpenseCostActivity).let {
                    // Elvis binds tighter than && and !=, so this is true only when companyUser is
                    // true and companyRate is non-null. A null expense gives false, and editing
                    // goes ahead.
                    val isCompanyRate = it.expense?.companyUser?: false && it.expense?.companyRate  != null
                    if (isCompanyRate) {
                        ToastUtils.showToastText(it, "公司已为你设置费率，暂不支持修改")
                    } else {
                        val amount = (it.viewBinding as ActivityExpenseAcountBinding?)?.amountInput?.text.toString()
                        // A blank or non-numeric entry such as "abc" or "1.2.3" is rejected with a
                        // toast, while "0.5" passes.
                        if (TextUtils.isEmpty(amount) || amount.toDoubleOrNull() == null) {
                            ToastUtils.showToastText(it, "请输入正确的费率")
                        } else {
                            it.expense?.costRate = amount.toDouble()
                            val isCost = if ((it.viewBinding as ActivityExpenseAcountBinding).secondSwitch.isChecked) 1 else 0
                            val isReimburse = if ((it.viewBinding as ActivityExpenseAcountBinding).firstSwitch.isChecked) 1 else 0
                            // Without an id the rate is saved as new, otherwise it is updated.
                            // Each switch maps to 1 when checked and 0 when not, so second on and
                            // first off gives isCost 1 and isReimburse 0.
                            if (it.expense?.id == null) {
                                it.viewModel.saveRate(isCost, isReimburse, amount.toDouble())
                            } else {
                                it.viewModel.updateRate(it.expense?.id, isCost, isReimburse, amount.toDouble())
                            }
                        }
                    }
                }
            }
        }
    }

}
