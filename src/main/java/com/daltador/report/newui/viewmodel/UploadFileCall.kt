/*
 * Moves the single-part upload onto Dispatchers.IO and runs a new UploadFileRequest there, handing
 * its ZMResponse back to the suspending caller.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class UploadFileCall(
    private val model: AppViewModel,
    private val part: MultipartBody.Part,
    private val subpath: String
) {
    suspend operator fun invoke(): ZMResponse<String> = withContext(Dispatchers.IO) {
        UploadFileRequest(model, part, subpath).invoke()
    }
}
