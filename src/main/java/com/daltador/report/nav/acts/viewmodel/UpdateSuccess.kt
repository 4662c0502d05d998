/*
 * Publishes the update data on success; a failed response sets null, the same value updateError
 * uses.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.ZMResponse

/**
 * 更新包版本-Model
 */
fun AppViewModel.updateSuccess(it: ZMResponse<UpdateBean>) {
    if (it.success) {
        updateResult.value = it.data
    } else {
        updateResult.value = null
    }
}
