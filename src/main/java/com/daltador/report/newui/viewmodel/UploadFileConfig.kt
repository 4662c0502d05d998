/*
 * Fills in an RxLaunch for one file upload. Its block runs UploadFileCall, and the result or the
 * failure goes to handlers that write model.stringEventSecond.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import okhttp3.MultipartBody

class UploadFileConfig(
    private val model: AppViewModel,
    private val part: MultipartBody.Part,
    private val subpath: String
) : (RxLaunch<ZMResponse<String>>) -> Unit {
    override operator fun invoke(rxLaunch: RxLaunch<ZMResponse<String>>) {
        with(rxLaunch) {
            // timeout, then the request, success and error handlers
            timeout = 120000
            // A new call object is built each time the block runs.
            block = { UploadFileCall(model, part, subpath).invoke() }
            onSuccess = UploadFileSuccess(model)
            onError = UploadFileError(model)
        }
    }
}
