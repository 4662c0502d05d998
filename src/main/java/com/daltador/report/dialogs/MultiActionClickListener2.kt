/*
 * Handles a click in one of five ways, picked by kind. Kinds 0 and 1 close a dialog. Kind 2 opens
 * a journey-type picker. Kind 3 finishes the permission activity. Any other kind selects the
 * second option of a location view. Each kind requires the matching target type, because the cast
 * happens at click time.
 */
package com.daltador.report.dialogs

import android.graphics.Color
import android.view.View
import com.daltador.report.R
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.widget.AddJourneyTopLocationView

internal class MultiActionClickListener2(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = target as AddJourneyPurposeDialog
                val launcher = AddJourneyPurposeDialog.launcher
                d.dismissAllowingStateLoss()

            }
            1 -> {
                val d = target as KMLShareReport
                val DEFAULT_VALUE = KMLShareReport.DEFAULT_VALUE
                d.dismissAllowingStateLoss()

            }
            2 -> {
                val activity = target as DrivesDetailActivity
                val DEFAULT_VALUE = DrivesDetailActivity.DEFAULT_VALUE
                val companion = DrivesDetailTypeSelectedDialog.Companion
                // A new picker is created on every click. Its callback is set before showing, so
                // the chosen type reaches this activity.
                val dialog = DrivesDetailTypeSelectedDialog()
                dialog.callback = DrivesDetailActivity.JourneyPurposeCallback(activity)
                // showSafely is used with the tag "DrivesTypeDialog" on the activity's fragment
                // manager.
                dialog.showSafely(activity.supportFragmentManager, "DrivesTypeDialog")
            }
            3 -> {
                val activity = target as MileagePermissionActivity
                val DEFAULT_OPTION = MileagePermissionActivity.DEFAULT_OPTION
                activity.finish()

            }
            else -> {
                val locationView = target as AddJourneyTopLocationView
                val DEFAULT_VALUE = AddJourneyTopLocationView.DEFAULT_VALUE
                // Value 6 is reported first. Then all three buttons are restyled, so only
                // secondOption has the active background and the #4D86F0 text colour, and the
                // other two go back to gray with black text.
                locationView.onOptionSelected?.invoke(6)
                locationView.binding.firstOption.setBackgroundResource(R.drawable.bg_card_btn_gray)
                locationView.binding.firstOption.setTextColor(Color.BLACK)
                locationView.binding.secondOption.setBackgroundResource(R.drawable.bg_card_btn_active)
                locationView.binding.secondOption.setTextColor(Color.parseColor("#4D86F0"))
                locationView.binding.thirdOption.setBackgroundResource(R.drawable.bg_card_btn_gray)
                locationView.binding.thirdOption.setTextColor(Color.BLACK)

            }
        }
    }
}
