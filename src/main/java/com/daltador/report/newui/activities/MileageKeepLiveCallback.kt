/*
 * Permission callback that, once all permissions are granted, starts the app's keep-live and posts
 * a PermissionEvent; a denial with never true opens this app's settings details page.
 */
package com.daltador.report.newui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.daltador.report.MileageApp
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import permission.PermissionCallback

class MileageKeepLiveCallback(private val activity: MileagePermissionActivity) : PermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        if (all) {
            // Keep-live starts before the event is posted, so PermissionEvent subscribers run with
            // it already started.
            MileageApp.instance.startKeepLive()
            RxNPBusUtils.post(PermissionEvent())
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
                    // An exception from startActivity is printed and swallowed, leaving the user
                    // on the current screen.
                    exception.printStackTrace()
                }
            }
        }
    }
}
