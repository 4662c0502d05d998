/*
 * Reacts to an event, whose value is ignored, in one of three ways picked by kind. Kind 0 saves a
 * remind-later date and closes the update dialog. Kind 1 opens system location settings. Any other
 * kind shows a date-range picker for the drives list.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.storage.StorageRegistry
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.DateRangeConfirmListener
import com.daltador.stepcounter.utils.DateTimeUtils
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

internal class MultiActionConsumer(
    private val target: Any,
    private val kind: Int,
) : ResultConsumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val d = target as AppUpdateDialog
                val companion = AppUpdateDialog.Companion
                // Today's date, in whatever format DateTimeUtils.getCurrentDate returns, is stored
                // under this key before the dialog closes.
                StorageRegistry.getStorage("driving").putString("APP_UPDATE_REMIND_LATER_DATE", DateTimeUtils.getCurrentDate())
                d.dismissAllowingStateLoss()

            }
            1 -> {
                val activity = target as MileagePermissionActivity
                val DEFAULT_OPTION = MileagePermissionActivity.DEFAULT_OPTION
                // If the location settings screen cannot be opened, for example because no
                // activity handles the action, the fallback opens this app's details page. A
                // second failure is only printed, so the click never crashes.
                try {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (ex: Exception) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            else -> {
                val f = target as AllDrivesFragment
                val DEFAULT_TAB = AllDrivesFragment.DEFAULT_TAB
                val companion = DrivesTimeDialog.Companion
                val dialog = DrivesTimeDialog()
                // DateRangeConfirmListener passes the confirmed range back to this fragment.
                dialog.callback = DateRangeConfirmListener(f)
                // Showing the picker on childFragmentManager ties it to the fragment's lifecycle
                // rather than the activity's.
                dialog.show(f.childFragmentManager, "DrivesTimeDialog")

            }
        }
    }
}
