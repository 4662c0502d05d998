/*
 * Dispatches a button click by the integer action fixed at construction, and casts target to the
 * type that action expects, so a mismatched target makes the cast throw ClassCastException.
 * Actions 0 and 1 close date dialogs and 2 and 4 open another activity. Action 3 shows a
 * personal-purpose dialog, and any other value selects Alipay on a payment screen.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.view.View
import com.daltador.report.R
import com.daltador.report.databinding.ActivityPaymentBinding
import com.daltador.report.newui.activities.AddClassifiedLocationActivity
import com.daltador.report.newui.activities.DrivesCustomTypeActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.activities.PushActivity
import com.daltador.report.newui.activities.SelectLocationActivity
import com.daltador.report.pay.PaymentActivity

// Shared click handler; action selects which screen's button was clicked.
class DialogNavigationClickListener(val target: Any, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = (target as DrivesAllTimeDialog)
                mapOf("year" to dialog.selectedYear, "month" to dialog.selectedMonth).toString()
                // Passes the two date labels' texts to the callback through string templates, so a
                // null label arrives as the text "null". A null callback reports nothing, but the
                // dialog still closes.
                dialog.callback?.onTimeSelected("${dialog.binding.endDateText?.text}", "${dialog.binding.startDateText?.text}")
                dialog.dismissAllowingStateLoss()
            }

            1-> {
                (target as ReportTimeDialog).dismissAllowingStateLoss()
            }

            2 -> {
                (target as AddClassifiedLocationActivity).let {
                    val intent = Intent(it, SelectLocationActivity::class.java)
                    // The new-task flag is added to this launch and to the one in action 4.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(intent)
                }
            }

            3 -> {
                DrivesCustomTypeActivity.showAddPersonalPurposeDialog((target as DrivesCustomTypeActivity))

            }

            4 -> {
                (target as PushActivity).let {
                    val intent = Intent(it, MileagePermissionActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(intent)
                }
            }

            else -> {
                (target as PaymentActivity).let {
                    // Records the payment method on the activity and swaps the two icons so that
                    // iconImage shows selected and arrowImage shows unselected. A null binding
                    // skips both image updates.
                    it.payMethod = "alipay"
                    (it.viewBinding as ActivityPaymentBinding?)?.iconImage?.setImageResource(R.mipmap.ic_paymne_select)
                    (it.viewBinding as ActivityPaymentBinding?)?.arrowImage?.setImageResource(R.mipmap.ic_paymne_not_select)
                }
            }
        }
    }
}
