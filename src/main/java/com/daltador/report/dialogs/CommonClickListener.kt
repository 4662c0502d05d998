/*
 * Sends a click to one of four targets, chosen by the integer type given at construction. Type 0
 * checks a JourneyReport's email and dismisses the dialog only when it is valid. Type 1 moves
 * focus to the DrivesDetailActivity amount input. Type 2 forwards the click to FreeVipActivity's
 * price text, and any other value runs the AddJourneyTopLocationView callback.
 */
package com.daltador.report.dialogs

import android.text.TextUtils
import android.view.View
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.pay.FreeVipActivity
import com.daltador.report.utils.ToastUtils
import com.daltador.report.utils.ValidatorUtils
import com.daltador.report.widget.AddJourneyTopLocationView

/**
 * Each branch casts target without a check, so a target that does not match its type throws
 * ClassCastException on the first click.
 */
class CommonClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val dialog = target as JourneyReport
                // isEmpty is true for both null and "", so an invalid format is the only case that
                // reaches the last toast.
                if (TextUtils.isEmpty(dialog.email)) {
                    ToastUtils.showFragmentToast(dialog, "请输入邮箱")
                } else if (dialog.email != null && ValidatorUtils.isValidEmail(dialog.email!!)) {
                    dialog.dismissAllowingStateLoss()
                } else {
                    ToastUtils.showFragmentToast(dialog, "邮箱格式错误")
                }
            }

            1 -> {
                val activity = target as DrivesDetailActivity
                val focusBinding = activity.viewBinding
                // Making the input focusable in both modes before requestFocus lets focus land
                // even if the layout set it to not focusable.
                focusBinding?.amountInput?.isFocusable = true
                val focusBinding2 = activity.viewBinding
                focusBinding2?.amountInput?.isFocusableInTouchMode = true
                val focusBinding3 = activity.viewBinding
                focusBinding3?.amountInput?.requestFocus()
                val focusBinding4 = activity.viewBinding
                focusBinding4?.amountInput?.findFocus()
            }

            2 -> (target as FreeVipActivity).viewBinding.priceText.performClick()

            else -> {
                val widget = target as AddJourneyTopLocationView
                widget.callback?.invoke()
            }
        }
    }
}
