/*
 * Sends the user's journey push type to the server, acts on the reply's code, and returns the
 * reply to the caller. A token-expiry code goes to the app's expiry handling, a duplicate-process
 * code posts a fixed toast, and any other non-200 code with a message posts that message. Thrown
 * errors become an error response instead.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun AppViewModel.sendUserPush(pushType: Int): ZMResponse<Boolean> {
    // pushType is the only entry sent, under journeyPushType.
    val jsonBody = toJsonBody(mapOf("journeyPushType" to pushType))
    return try {
        val response = api.updateUserPush(jsonBody)

        // 根据响应的 code 进行处理
        when (response.code) {
            508 -> {
                MileageApp.instance().onTokenExpired() // token 已经过期
            }

            529 -> {
                MileageApp.instance().sHandler.post(DuplicateProcessToast)
            }

            else -> {
                // Only non-200 codes with a message show a toast. Code 500 with msg set shows it,
                // but code 500 with an empty msg shows nothing.
                if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                    MileageApp.instance().sHandler.post(ResponseToast(response))
                }
            }
        }
        response
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Rethrown so cancellation reaches the coroutine instead of becoming an error response.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        val error = when (e) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> e.message ?: ""
        }

        // 处理异常并返回错误响应
        ZMResponse.error(error)
    }
}
