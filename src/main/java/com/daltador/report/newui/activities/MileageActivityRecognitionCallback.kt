/*
 * Permission callback for the mileage permission screen: a full grant either requests a further
 * activity-recognition permission or posts a PermissionEvent, and a denial with never true opens
 * this app's settings.
 */
package com.daltador.report.newui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import com.daltador.stepcounter.utils.DeviceInfoUtils
import permission.PermissionCallback

class MileageActivityRecognitionCallback(private val activity: MileagePermissionActivity) : PermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        if (all) {
            // When the device check is true, the extra permission's result returns to the activity
            // under request code 200, and no event is posted here.
            if (DeviceInfoUtils.isHuawei()) {
                activity.requestPermissions(arrayOf("com.huawei.hms.permission.ACTIVITY_RECOGNITION"), 200)
            } else {
                RxNPBusUtils.post(PermissionEvent())
            }
        }
    }

    override fun onDenied(permissions: List<String>?, never: Boolean) {
        if (never) {
            val context: Context? = activity
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package-scheme URI points system settings at this app's own details page.
            intent.data = Uri.fromParts("package", context?.packageName, null)
            if (context != null) {
                try {
                    context.startActivity(intent)
                } catch (exception: Exception) {
                    // Failure to start settings is printed and swallowed.
                    exception.printStackTrace()
                }
            }
        }
    }
}
