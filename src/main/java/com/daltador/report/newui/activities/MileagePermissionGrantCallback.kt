/*
 * Posts a PermissionEvent only when all requested permissions are granted, so a partial grant does
 * nothing.
 */
package com.daltador.report.newui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import permission.PermissionCallback

class MileagePermissionGrantCallback(private val activity: MileagePermissionActivity) : PermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        if (all) {
            RxNPBusUtils.post(PermissionEvent())
        }
    }

    override fun onDenied(permissions: List<String>?, never: Boolean) {
        // A denial with never true sends the user to this app's system settings details page;
        // other denials do nothing.
        if (never) {
            val context: Context? = activity
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context?.packageName, null)
            if (context != null) {
                try {
                    context.startActivity(intent)
                } catch (exception: Exception) {
                    // Any exception from launching settings is printed and not rethrown.
                    exception.printStackTrace()
                }
            }
        }
    }
}
