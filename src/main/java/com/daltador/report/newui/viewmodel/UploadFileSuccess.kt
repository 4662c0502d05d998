/*
 * On a successful response, model.stringEventSecond gets the response data. Any other response
 * sets it to an empty string, the same value the error handler uses.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class UploadFileSuccess(private val model: AppViewModel) :
    (ZMResponse<String>) -> Unit {
    override operator fun invoke(it: ZMResponse<String>) {
        if (it.success) {
            model.stringEventSecond.value = it.data
        } else {
            model.stringEventSecond.value = ""
        }
    }
}
