/*
 * Uploads a registration address and point and returns the server's ZMResponse, or an error
 * response when the call throws. Unlike the wrappers that call withContext(Dispatchers.IO), it
 * does not switch dispatcher itself, so it runs in the caller's coroutine context. It handles 508
 * and toasts other failures in the same way as the other request classes.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal class AppViewModelUploadAddressRequest(
    private val viewModel: AppViewModel,
    private val address: String,
    private val point: String
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        // Both strings are sent as given, and empty values are not rejected here.
        val payload = mapOf("registerAddress" to address, "registerPoint" to point)
        val body = viewModel.toJsonBody(payload)
        return try {
            val response = viewModel.drivingApi.uploadAddress(body)
            // 508: the session token has expired
            if (response.code == 508) {
                MileageApp.instance.onTokenExpired()
            } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.instance.sHandler.post(ResponseToast(response))
            }
            response
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Cancellation maps to an empty message, and any other unlisted error falls back to
            // its own message or the fixed fallback text.
            val message = if (throwable is HttpException || throwable is ConnectException) {
                "网络连接失败，请稍后尝试"
            } else if (throwable is SocketTimeoutException) {
                "网络连接超时"
            } else if (throwable is JsonParseException) {
                "数据解析异常"
            } else if (throwable is CancellationException) {
                ""
            } else {
                throwable.message ?: "No Message Error"
            }
            ZMResponse.error(message)
        }
    }
}
