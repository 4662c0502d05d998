/*
 * Maps the update result onto detectionEvent: it becomes true only when the call succeeded and its
 * data is true, and false in every other case.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class UpdateUserConfigSuccess(private val model: AppViewModel) : (ZMResponse<Boolean>) -> Unit {
    override fun invoke(it: ZMResponse<Boolean>) {
        if (it.success) {
            model.detectionEvent.value = it.data ?: false
        } else {
            model.detectionEvent.value = false
        }
    }
}
