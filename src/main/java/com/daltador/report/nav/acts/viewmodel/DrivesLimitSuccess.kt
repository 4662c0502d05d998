/*
 * Stores the user limit under userLimitCount in the driving storage, defaulting to 40 when data or
 * configValue is null; failures leave it untouched.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse
import app.storage.StorageRegistry

/**
 * 查询用户限制
 */
fun drivesLimitSuccess(it: ZMResponse<LimitBean>) {
    if (it.success) {
        val userLimit = it.data?.configValue ?: 40
        StorageRegistry.instance.getStorage("driving").putInt("userLimitCount",userLimit)
    }
}
