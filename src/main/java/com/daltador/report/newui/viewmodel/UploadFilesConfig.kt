/*
 * Fills in an RxLaunch for a multi-part upload. Its block runs UploadFilesCall, and both handlers
 * update model.listEvent and then call the supplied callback.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import okhttp3.MultipartBody

class UploadFilesConfig(
    private val model: AppViewModel,
    private val parts: ArrayList<MultipartBody.Part>,
    private val callback: (List<String>?) -> Unit
) : (RxLaunch<ZMResponse<List<String>>>) -> Unit {
    /**
     * The subpath is fixed here and not passed in, so every upload through this config goes to
     * this path.
     */
    private val journeyPath = "android/journey/detail"
    override operator fun invoke(rxLaunch: RxLaunch<ZMResponse<List<String>>>) {
        with(rxLaunch) {
            // timeout, then the request, success and error handlers
            timeout = 120000
            block = { UploadFilesCall(model, parts, journeyPath).invoke() }
            onSuccess = UploadFilesSuccess(model, callback)
            onError = UploadFilesError(model, callback)
        }
    }
}
