/*
 * Posts a single user field, named by key, to drivingApi.postBody and always returns a ZMResponse:
 * the server's, or ZMResponse.error's when anything is thrown. Code 508 goes to onTokenExpired.
 * Other non-200 codes with a non-empty msg are posted as a ResponseToast on sHandler.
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

class UserInfoUpdateCall(
    private val model: AppViewModel,
    private val key: String,
    private val value: Int?
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        // The map has exactly one entry. A null value is put into it as null, and how that
        // serializes is up to toJsonBody.
        val body = model.toJsonBody(mapOf(key to value))
        try {
            val response = model.drivingApi.postBody(body)
            if (response.code == 508) {
                MileageApp.getInstance().onTokenExpired()
            } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(response))
            }
            return response
        } catch (e: Throwable) {
            e.printStackTrace()
            // Cancellation is also caught here and becomes an empty message. Unknown errors fall
            // back to their own message or "No Message Error".
            val msg = when (e) {
                is HttpException -> "网络连接失败，请稍后尝试"
                is SocketTimeoutException -> "网络连接超时"
                is ConnectException -> "网络连接失败，请稍后尝试"
                is JsonParseException -> "数据解析异常"
                is CancellationException -> ""
                else -> e.message ?: "No Message Error"
            }
            // logs the error and builds an error response with code 110
            return ZMResponse.error(msg)
        }
    }
}
