package com.daltador.report.nav.acts

import androidx.core.app.ActivityCompat
import callbacks.ConfirmCallback

/**
 * Agreeing asks for Huawei's activity-recognition permission; the screen's permission result
 * refreshes its row.
 */
class HealthPermissionListener(private val activity: DrivingPermissionActivity) : ConfirmCallback {
    override fun onConfirm() {
        ActivityCompat.requestPermissions(
            activity, arrayOf("com.huawei.hms.permission.ACTIVITY_RECOGNITION"), RequestCode.REQUEST_HEALTH_CODE
        )
    }
}
