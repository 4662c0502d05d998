/*
 * When the user confirms, this requests the manage-external-storage permission for the item view's
 * context and passes the outcome to StoragePermissionResult; cancelling does nothing.
 */
package com.daltador.report.widget

import permission.PermissionRequest
import callbacks.ConfirmCallback

class StoragePermissionConfirm(val itemView: PermissionItemView) : ConfirmCallback {
    override fun onConfirm() {
        val context = itemView.context
        val with = PermissionRequest(context)
        with.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE")
        with.request(StoragePermissionResult(itemView))
    }

    override fun onCancel() {
    }

}
