/*
 * Posts the new nickName to drivingApi.postBody as a single-entry JSON body and always ends with a
 * ZMResponse: the server's on a normal return, or one from ZMResponse.error on any Throwable. Code
 * 508 triggers onTokenExpired. Other non-200 codes with a non-empty msg get a ResponseToast posted
 * to sHandler rather than shown from the IO thread.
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

class NickNameUpdateCall(
    private val model: AppViewModel,
    private val nickName: String
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        val requestBody = model.toJsonBody(mapOf("nickName" to nickName))
        try {
            val responseData = model.drivingApi.postBody(requestBody)
            // A 508 response gets no toast, but it is still returned like any other.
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
            // Each known exception type maps to a fixed user-facing text. Cancellation gives an
            // empty text, and other errors use their own message or "No Message Error".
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
