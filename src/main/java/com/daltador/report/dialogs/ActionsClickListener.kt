/*
 * Routes a click to one of four actions, picked by kind, on a target whose type depends on that
 * kind. Kind 0 confirms and closes a MessageDialog. Kind 1 opens the mileage permission screen.
 * Kind 2 switches select-all mode in AllDrivesFragment. Any other kind asks PaymentActivity's view
 * model for an order's status. The target is cast only when clicked, so a target that does not
 * match its kind throws ClassCastException at click time.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.daltador.report.databinding.FragmentDrivesListBinding
import com.daltador.report.newui.activities.DetectionActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.BusinessFragment
import com.daltador.report.newui.fragments.PersonalFragment
import com.daltador.report.newui.fragments.UnClassifiedFragment
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.utils.ToastUtils

internal class ActionsClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = target as MessageDialog
                val companion = MessageDialog.Companion
                // The listener, if set, is told before the dialog closes; with no listener the
                // click only dismisses.
                d.listener?.onConfirm()
                // dismissAllowingStateLoss still closes the dialog after the host has saved its
                // state, where a plain dismiss would throw.
                d.dismissAllowingStateLoss()

            }
            1 -> {
                val activity = target as DetectionActivity
                val DEFAULT_VALUE = DetectionActivity.DEFAULT_VALUE
                val intent = Intent(activity, MileagePermissionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)

            }
            2 -> {
                val f = target as AllDrivesFragment
                val DEFAULT_TAB = AllDrivesFragment.DEFAULT_TAB
                // Each click flips hasDrives. For example, false becomes true, the label reads
                // "取消" (cancel) and the business tab selects all; the next click restores "选择"
                // (select) and clears the selection.
                f.hasDrives = !f.hasDrives
                (f.getBinding() as FragmentDrivesListBinding).totalText.setText(if (f.hasDrives) "取消" else "选择")
                // The when is only evaluated for its side effects. Only tab 1 passes the new state
                // to its child fragment, and only when the current child really is a
                // BusinessFragment.
                when (f.tabIndex) {
                    0 -> {
                        val fr = f.currentFragment
                        if (fr is UnClassifiedFragment) {
                            Unit
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val fr = f.currentFragment
                        if (fr is BusinessFragment) {
                            fr.setAllSelected(f.hasDrives)
                            Unit
                        } else {
                            null
                        }
                    }
                    2 -> {
                        val fr = f.currentFragment
                        if (fr is PersonalFragment) {
                            Unit
                        } else {
                            null
                        }
                    }
                    else -> null
                }

            }
            else -> {
                val activity = target as PaymentActivity
                val DEFAULT_INDEX = PaymentActivity.DEFAULT_INDEX
                // A null or empty order number shows a toast and sends no query.
                if (TextUtils.isEmpty(activity.orderNo)) {
                    ToastUtils.showToastText(activity, "暂无支付订单")
                } else {
                    // Any payMethod other than "weipay" is sent as 1, and "weipay" is sent as 2.
                    activity.appViewModel.queryOrderStatus(activity.orderNo, if (activity.payMethod != "weipay") 1 else 2)
                }

            }
        }
    }
}
