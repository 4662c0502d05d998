/*
 * Permission callback for the position screen: a grant starts the activity's location client if
 * one exists, and a denial with never true opens this app's settings details page.
 */
package com.daltador.report.newui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import permission.PermissionCallback

class RRAWayLocationPermissionCallback(private val activity: RRAWayPositionActivity) : PermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        // The all flag is not checked, so a partial grant also starts location.
        val client = activity.locationClient
        if (client != null) {
            client.startLocation()
        }
    }

    override fun onDenied(permissions: List<String>?, never: Boolean) {
        if (never) {
            val context: Context? = activity
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context?.packageName, null)
            if (context != null) {
                try {
                    context.startActivity(intent)
                } catch (exception: Exception) {
                    // A failed settings launch is printed and swallowed.
                    exception.printStackTrace()
                }
            }
        }
    }
}
