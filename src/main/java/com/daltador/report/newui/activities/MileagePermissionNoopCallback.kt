/*
 * Posts a PermissionEvent when every requested permission is granted; a partial grant or any
 * denial, permanent or not, does nothing.
 */
package com.daltador.report.newui.activities

import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import permission.PermissionCallback

class MileagePermissionNoopCallback : PermissionCallback {
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        if (all) {
            RxNPBusUtils.post(PermissionEvent())
        }
    }

    override fun onDenied(permissions: List<String>?, never: Boolean) {
    }
}
