/*
 * A successful response sets model.listEvent to its data and passes the same data to the callback.
 * Any other response gives null to both, matching the error handler.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class UploadFilesSuccess(private val model: AppViewModel,
                         private val callback: (List<String>?) -> Unit) : (ZMResponse<List<String>>) -> Unit {
    override operator fun invoke(it: ZMResponse<List<String>>) {
        if (it.success) {
            model.listEvent.value = it.data
            callback.invoke(it.data)
        } else {
            model.listEvent.value = null
            callback.invoke(null)
        }
    }
}
