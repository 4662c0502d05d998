package com.daltador.report.nav.acts

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import b7.a_2

/**
 * The stability screen's system pages: battery optimisation, vendor auto-start, background
 * running, background location and the app's own details page.
 */
object SdkVersionUtils {
    fun reqIgnoreBatteryMethod(activity: Activity) = a_2.b(activity)

    fun reqAutoPowerSettingMethod(activity: Activity) = a_2.f(activity)

    fun reqAllowBackgroundMethod(activity: Activity) = a_2.a(activity)

    fun reqBackgroundLocationPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), requestCode)
    }

    /** Locking the app in the recent tasks is done by hand; the app's details page is the closest page. */
    fun reqLockRecentlyTasks(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", activity.packageName, null)),
            requestCode
        )
    }
}

/**
 * Request codes of the old screens' permission and settings requests.
 */
object RequestCode {
    const val REQUEST_LOCAL_ALLOW_CODE = 1001
    const val REQUEST_LOCK_RECENTLY_CODE = 1002
    const val REQUEST_HEALTH_CODE = 1003
}
