/*
 * Switch listener that saves the checked state as WIFI_AUTO_DOWNLOAD_UPDATE in the driving
 * storage; switching on also sets autoCheckPending and calls requestUpdate(true) on the view
 * model.
 */
package com.daltador.report.newui.activities

import android.widget.CompoundButton
import app.storage.StorageRegistry

class WifiAutoDownloadListener(private val activity: AboutActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        StorageRegistry.instance.getStorage("driving").putBoolean("WIFI_AUTO_DOWNLOAD_UPDATE", isChecked)
        // Switching off only stores false and starts no request.
        if (isChecked) {
            activity.autoCheckPending = true;
            activity.appViewModel.requestUpdate(true);
        }
    }
}
