/*
 * Runs a new UploadFilesRequest on Dispatchers.IO for a list of multipart parts and returns its
 * ZMResponse, which carries a list of strings.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class UploadFilesCall(
    private val model: AppViewModel,
    private val parts: ArrayList<MultipartBody.Part>,
    private val subpath: String
) {
    suspend operator fun invoke(): ZMResponse<List<String>> = withContext(Dispatchers.IO) {
        UploadFilesRequest(model, parts, subpath).invoke()
    }
}
