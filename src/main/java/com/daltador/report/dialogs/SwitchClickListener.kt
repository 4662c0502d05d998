/*
 * Handles a click by kind: 0 dismisses a DrivesDetailTypeSelectedDialog, 1 clears the all-selected
 * state of a BusinessFragment and the drives flag of its parent AllDrivesFragment, and any other
 * value toggles paying on a PaymentActivity. Each branch casts host, and branch 1 also casts the
 * parent fragment and its binding, so a mismatched pairing throws ClassCastException.
 */
package com.daltador.report.dialogs

import android.view.View
import com.daltador.report.R
import com.daltador.report.databinding.ActivityPaymentBinding
import com.daltador.report.databinding.FragmentDrivesListBinding
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.BusinessFragment
import com.daltador.report.pay.PaymentActivity

/** Click listener whose action is chosen by [kind] for the given [host]. */
class SwitchClickListener(
    val host: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = host as DrivesDetailTypeSelectedDialog
                d.dismissAllowingStateLoss()
            }
            1 -> {
                val f = host as BusinessFragment
                f.isAllSelected = false
                val p = f.parentFragment as AllDrivesFragment
                p.hasDrives = false
                (p.binding as FragmentDrivesListBinding).totalText.text = if (p.hasDrives) "" else ""
            }
            else -> {
                val b = host as PaymentActivity
                // Flipping paying and then picking the selected or unselected image keeps the
                // badge in step with the flag.
                b.paying = !b.paying
                if (b.paying) {
                    (b.viewBinding as ActivityPaymentBinding).badgeImage.setImageResource(R.mipmap.img_week_select)
                } else {
                    (b.viewBinding as ActivityPaymentBinding).badgeImage.setImageResource(R.mipmap.img_week_unselect)
                }
            }
        }
    }
}
