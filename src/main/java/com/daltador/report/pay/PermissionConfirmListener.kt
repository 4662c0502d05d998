/*
 * When the user confirms, asks for the media-image read and camera permissions for
 * FreeVipActivity. On grant it opens the picture picker. On a denial marked do-not-ask-again it
 * sends the user to the permission screen. Any other denial shows a failure toast. Cancel does
 * nothing.
 */
package com.daltador.report.pay

import android.Manifest
import com.daltador.report.utils.ToastUtils
import callbacks.ConfirmCallback
import permission.PermissionCallback
import permission.PermissionRequest

class PermissionConfirmListener(val activity: FreeVipActivity) : ConfirmCallback {
    override fun onConfirm() {
        var request = PermissionRequest(activity)
        request.addPermission("android.permission.READ_MEDIA_IMAGES")
        request.addPermission(Manifest.permission.CAMERA)
        request.request(PermissionResultCallback(activity))
    }

    override fun onCancel() {
    }

    class PermissionResultCallback(val activity: FreeVipActivity) : PermissionCallback {
        override fun onDenied(
            permissions: MutableList<String>,
            doNotAskAgain: Boolean
        ) {
            if(doNotAskAgain){
                PermissionRequest.startPermissionActivity(activity, permissions)
            }else{
                ToastUtils.showToastText(activity, "获取权限失败")
            }
        }

        override fun onGranted(
            permissions: MutableList<String>,
            allGranted: Boolean
        ) {
            // This runs on every onGranted call whatever allGranted says, so a partial grant also
            // opens the picker.
            activity.openPic()
        }
    }
}
