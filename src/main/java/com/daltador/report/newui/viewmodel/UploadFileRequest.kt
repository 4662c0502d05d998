/*
 * Sends one multipart part to model.longRunningApi.uploadPart under the given subpath and turns
 * each outcome into a ZMResponse. The response code picks a side effect through
 * MileageApp.initUpdate(), and the response is then returned unchanged. Exceptions other than
 * cancellation become an error response and do not propagate.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.MultipartBody
import retrofit2.HttpException

internal class UploadFileRequest(
    private val model: AppViewModel,
    private val part: MultipartBody.Part,
    private val subpath: String,
) {

    suspend operator fun invoke(): ZMResponse<String> {
        return try {
            val response = model.longRunningApi.uploadPart(part, subpath)
            // The checks run in order, so codes 508 and 529 never reach the message toast. Every
            // branch returns the same response object.
            if (response.code == 508) {
                MileageApp.initUpdate().onTokenExpired()
                response
            } else if (response.code == 529) {
                MileageApp.initUpdate().sHandler.post(DuplicateProcessToast)
                response
            } else if (response.code != 200
                && !TextUtils.isEmpty(response.msg)
            ) {
                MileageApp.initUpdate().sHandler.post(ResponseToast(response))
                response
            } else {
                response
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating. Kotlin's CancellationException
            // is this same type, and the general catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            toError(e)
        }
    }

    private fun toError(e: Exception): ZMResponse<String> {
        e.printStackTrace()
        // Example: a ConnectException gives an empty message, while an IllegalStateException keeps
        // its own text, or an empty one if it has none.
        val message: String = when (e) {
            is HttpException -> ""
            is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> e.message.orEmpty()
        }
        // builds the failed response from the exception and its message
        return ZMResponse.error(message)
    }
}
