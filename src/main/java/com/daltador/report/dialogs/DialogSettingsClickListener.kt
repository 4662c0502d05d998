/*
 * Handles a cancel-or-settings click by action. Action 0 cancels a CommonMessageDialog through its
 * listener and 1 reports option 1 to a PDFDownloadDialog, and both then dismiss the dialog. Any
 * other value opens device settings from a DetectionActivity.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.provider.Settings
import com.daltador.report.newui.activities.DetectionActivity

// Shared click handler; action selects which screen's button was clicked.
class DialogSettingsClickListener(val target: Any, val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> (target as CommonMessageDialog).let {
                it.listener?.onCancel()
                it.dismissAllowingStateLoss()
            }
            1 -> (target as PDFDownloadDialog).let {
                it.onOptionClick?.invoke(1)
                it.dismissAllowingStateLoss()
            }
            else -> {
                // Tries the Wi-Fi settings screen first. If starting it throws, for example when
                // no activity handles the intent, the general settings screen is tried, and a
                // second failure is only printed.
                try {
                    (target as DetectionActivity).startActivity(
                        Intent(
                            Settings.ACTION_WIFI_SETTINGS
                        )
                    )
                } catch (e: Exception) {
                    // Fall back to the general settings screen
                    try {
                        (target as DetectionActivity).startActivity(Intent(Settings.ACTION_SETTINGS))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
