/*
 * Handles the result of the storage permission request: a denial marked never-ask-again sends the
 * user to the app's system settings page, and a full grant posts a PermissionEvent on the bus.
 */
package com.daltador.report.widget

import android.content.Intent
import android.net.Uri
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import permission.PermissionCallback

class StoragePermissionResult(val itemView: PermissionItemView) : PermissionCallback {
    override fun onDenied(permissions: List<String>?, neverAskAgain: Boolean) {
        if (neverAskAgain) {
            val context = itemView.context
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            // The package URI points at this app's own details page; when the context is null the
            // intent is built but never started.
            intent.data = Uri.fromParts("package", context?.packageName, null)
            if (context != null) {
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onGranted(permissions: List<String>?, allGranted: Boolean) {
        // A partial grant posts nothing, so listeners hear only of complete success.
        if (allGranted) {
            RxNPBusUtils.post(PermissionEvent())
        }
    }

}
