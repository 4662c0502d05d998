/*
 * Sends the new email to drivingApi.postBody as a one-entry JSON body. Every path returns a
 * ZMResponse: the server's own response, or one from ZMResponse.error when anything is thrown.
 * Code 508 calls onTokenExpired. Any other non-200 code with a non-empty msg is shown through a
 * ResponseToast posted to sHandler, because the block runs this call on an IO thread.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class EmailUpdateCall(
    private val model: AppViewModel,
    private val email: String
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        val requestBody = model.toJsonBody(mapOf("email" to email))
        try {
            val responseData = model.drivingApi.postBody(requestBody)
            // On 508 the toast is skipped, but the response is still returned to the caller.
            if (responseData.code == 508) {
                MileageApp.getInstance().onTokenExpired()
            } else {
                if (responseData.code != 200 && !TextUtils.isEmpty(responseData.msg)) {
                    MileageApp.getInstance().sHandler.post(ResponseToast(responseData))
                }
            }
            return responseData
        } catch (e: Throwable) {
            e.printStackTrace()
            // Catching Throwable also catches coroutine cancellation, which maps to an empty
            // message. HttpException and ConnectException share one message.
            val errorMessage = when (e) {
                is HttpException -> "网络连接失败，请稍后尝试"
                is SocketTimeoutException -> "网络连接超时"
                is ConnectException -> "网络连接失败，请稍后尝试"
                is JsonParseException -> "数据解析异常"
                is CancellationException -> ""
                else -> e.message ?: "No Message Error"
            }
            // logs the error and builds an error response with code 110
            return ZMResponse.error(errorMessage)
        }
    }
}
