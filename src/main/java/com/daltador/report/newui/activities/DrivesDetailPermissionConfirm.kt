/*
 * On confirmation, requests the image-reading and camera permissions, and once they are granted
 * opens the picture picker on the drives detail screen. The nested PermissionCallback receives the
 * outcome, and isOriginal is passed through to openPic unchanged.
 */
package com.daltador.report.newui.activities

import android.Manifest
import com.daltador.report.utils.ToastUtils
import callbacks.ConfirmCallback
import permission.PermissionRequest
import permission.PermissionCallback as PermissionResultCallback

class DrivesDetailPermissionConfirm(private val activity: DrivesDetailActivity, private val isOriginal:Boolean) : ConfirmCallback {
    class PermissionCallback(private val activity: DrivesDetailActivity, private val isOriginal:Boolean) : PermissionResultCallback {
        override fun onDenied(
            permissionsDeniedForever: MutableList<String>,
            requestResult: Boolean
        ) {
            // A true requestResult hands the permissions denied forever to
            // PermissionRequest.startPermissionActivity, and false only shows a toast.
            if (requestResult) {
                PermissionRequest.startPermissionActivity(activity, permissionsDeniedForever)
                return
            }
            ToastUtils.showToastText(activity, "")
        }

        override fun onGranted(successPermissions: MutableList<String>, requestResult: Boolean) {
            // A true requestResult opens the picker with the activity's image engine, and false
            // only shows a toast.
            if (requestResult) {
                activity.openPic(activity.mImageEngine, isOriginal)
                return
            }
            ToastUtils.showToastText(activity, "")
        }

    }

    override fun onConfirm() {
        PermissionRequest(activity).apply {
            addPermission(Manifest.permission.READ_MEDIA_IMAGES)
            addPermission(Manifest.permission.CAMERA)
            request(PermissionCallback(activity, isOriginal))
        }
    }

    /**
     * Cancelling the dialog does nothing.
     */
    override fun onCancel() {
    }
}
