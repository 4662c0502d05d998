/*
 * Asks for the all-files storage permission after the user confirms a prompt, then saves the
 * journey screenshot if it is granted. onConfirm builds a PermissionRequest for
 * MANAGE_EXTERNAL_STORAGE and passes the outcome to StoragePermissionCallback, while cancelling
 * does nothing.
 */
package com.daltador.report.newui.activities

import com.daltador.report.utils.ToastUtils
import callbacks.ConfirmCallback
import permission.PermissionCallback
import permission.PermissionRequest

class ManageStoragePermissionListener(private val activity: JourneyShareActivity) :
    ConfirmCallback {

    override fun onConfirm() {
        val request = PermissionRequest(activity)
        request.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE")
        request.request(StoragePermissionCallback(activity))
    }

    override fun onCancel() {
    }

    class StoragePermissionCallback(private val activity: JourneyShareActivity) :
        PermissionCallback {
        override fun onGranted(
            grantedPermissions: List<String>,
            allGranted: Boolean
        ) {
            if (allGranted) {
                activity.saveScreenshot()
            } else {
                ToastUtils.showToastText(activity, "获取部分权限成功，但部分权限未正常授予")
            }
        }

        override fun onDenied(deniedPermissions: List<String>, doNotAskAgain: Boolean) {
            // A permission marked do-not-ask-again cannot be requested again here, so the user is
            // sent to the permission screen for the denied permissions; otherwise only a failure
            // toast is shown.
            if (doNotAskAgain) {
                PermissionRequest.startPermissionActivity(activity, deniedPermissions)
            } else {
                ToastUtils.showToastText(activity, "获取权限失败")
            }
        }
    }
}
