/*
 * Checks whether the app holds every runtime grant and system setting its tracking needs:
 * location, background location, activity recognition, Bluetooth connect, notifications and
 * exemption from battery optimization. hasAllRequiredPermissions joins the other checks with
 * short-circuiting &&, so it returns false at the first missing item.
 */
package com.daltador.report.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.daltador.report.MileageApp
import com.daltador.stepcounter.utils.DeviceInfoUtils
import permission.PermissionRequest

/**
 * Both fine and coarse location must be granted; either one alone yields false.
 */
fun Context?.hasLocationPermission(): Boolean =
    PermissionRequest.isGranted(this, "android.permission.ACCESS_FINE_LOCATION") && PermissionRequest.isGranted(this, "android.permission.ACCESS_COARSE_LOCATION")

fun Context.hasAllRequiredPermissions(): Boolean {
    // On Huawei devices the HMS activity-recognition permission is also required; elsewhere this
    // term is always true.
    val isDeviceOk = if (DeviceInfoUtils.isHuawei()) hasHuaweiActivityPermission(this) else true
    return hasLocationPermission() &&
            PermissionRequest.isGranted(this,  "android.permission.ACCESS_BACKGROUND_LOCATION") &&
            isDeviceOk &&
            hasActivityRecognitionPermission() &&
            isIgnoringBatteryOptimizations() &&
            PermissionRequest.isGranted(this,  "android.permission.BLUETOOTH_CONNECT") &&
            areNotificationsEnabled()
}

fun Context?.isIgnoringBatteryOptimizations(): Boolean {
    // A granted permission counts as exempt; otherwise the PowerManager is asked, and a null
    // context, a missing service or any exception gives false.
    return if (PermissionRequest.isGranted(this,  "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) true
    else {
        // Fall back to asking the PowerManager whether this package is whitelisted
        val status: Boolean = try {
            val pm = this?.getSystemService(Context.POWER_SERVICE) as PowerManager?
            pm?.isIgnoringBatteryOptimizations(this?.packageName) ?: false
        } catch (e: Exception) {
            false
        }
        status
    }
}

fun Context?.hasActivityRecognitionPermission(): Boolean = PermissionRequest.isGranted(this,  "android.permission.ACTIVITY_RECOGNITION")

fun hasHuaweiActivityPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
    ) == PackageManager.PERMISSION_GRANTED
}


fun areNotificationsEnabled(): Boolean {
    // Takes its Context from MileageApp.initUpdate() instead of a receiver, so it can be called
    // without one.
    return NotificationManagerCompat.from(MileageApp.initUpdate()).areNotificationsEnabled()
}
