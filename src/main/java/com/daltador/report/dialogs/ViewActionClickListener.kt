/*
 * Handles a click in one of three ways, picked by kind. Kind 0 toggles the manual-journey
 * checkbox. Kind 1 opens the email binding dialog. Any other kind hides the drives-list tips and
 * records that they were hidden. Each kind needs the target type that its branch casts to.
 */
package com.daltador.report.dialogs

import android.view.View
import app.storage.StorageRegistry
import com.daltador.report.R
import com.daltador.report.databinding.DialogManualJourneyBinding
import com.daltador.report.databinding.FragmentDrivesListBinding
import com.daltador.report.newui.activities.AccountDetailActivity
import com.daltador.report.newui.activities.EmailInputListener
import com.daltador.report.newui.fragments.AllDrivesFragment
import visibility.ViewVisibility

internal class ViewActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = target as ManualJourneyDialog
                val companion = ManualJourneyDialog.Companion
                // Each click flips dismissable and swaps the icon to match. DialogClickListener
                // later stores the inverse of this flag under "manual_tips_v2".
                d.dismissable = !d.dismissable
                if (d.dismissable) {
                    (d.getBinding() as DialogManualJourneyBinding).iconImage.setImageResource(R.drawable.ic_leg_checked_2)
                } else {
                    (d.getBinding() as DialogManualJourneyBinding).iconImage.setImageResource(R.drawable.ic_leg_unchecked_2)
                }

            }
            1 -> {
                val activity = target as AccountDetailActivity
                val DEFAULT_VALUE = AccountDetailActivity.DEFAULT_VALUE
                // EmailInputListener receives the entered address for this activity.
                UpdateUserDialog.show(activity.supportFragmentManager, "绑定邮箱", "请输入邮箱", EmailInputListener(activity))

            }
            else -> {
                val f = target as AllDrivesFragment
                val DEFAULT_TAB = AllDrivesFragment.DEFAULT_TAB
                // The hide_tips flag is written as true before the layout is hidden; nothing here
                // sets it back.
                StorageRegistry.getStorage("driving").putBoolean("hide_tips", true)
                ViewVisibility.hide((f.getBinding() as FragmentDrivesListBinding).contentLayout)

            }
        }
    }
}
