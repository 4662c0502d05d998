package com.daltador.report.newui.activities

import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.rxbean.PermissionEvent

/**
 * Posts PermissionEvent when all is true. Its a() does nothing, so never leads to no settings
 * redirect.
 */
class MileagePermissionNoopCallback : v5.c {
    override fun b(permissions: List<String>?, all: Boolean) {
        if (all) {
            RxNPBusUtils.post(PermissionEvent())
        }
    }

    override fun a(permissions: List<String>?, never: Boolean) {
    }
}
