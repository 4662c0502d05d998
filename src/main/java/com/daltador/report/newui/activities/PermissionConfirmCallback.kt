package com.daltador.report.newui.activities

import androidx.core.app.ActivityCompat
import callbacks.ConfirmCallback

/**
 * Agreeing asks for the HMS activity-recognition permission; the activity's permission result
 * refreshes its row.
 */
class PermissionConfirmCallback(private val activity: DrivingPermissionActivity) : ConfirmCallback {
    override fun onConfirm() {
        ActivityCompat.requestPermissions(activity, arrayOf("com.huawei.hms.permission.ACTIVITY_RECOGNITION"), 1)
    }
}
