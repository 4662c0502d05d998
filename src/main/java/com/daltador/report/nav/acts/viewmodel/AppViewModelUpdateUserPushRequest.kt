/*
 * Sends the chosen journey push type to the server and returns a ZMResponse, both for server
 * replies and for errors thrown by the call. A 508 reply starts the token-expiry path, and other
 * failed replies may show a toast. Thrown errors are mapped to an error response with a fixed
 * message, so callers read one result type.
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

internal class AppViewModelUpdateUserPushRequest(
    private val viewModel: AppViewModel,
    private val type: Int
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        // The type goes out unchanged under journeyPushType, with no range check here.
        val payload = mapOf("journeyPushType" to type)
        val body = viewModel.toJsonBody(payload)
        return try {
            val response = viewModel.drivingApi.updateUserPush(body)
            // 508: the session token has expired
            if (response.code == 508) {
                MileageApp.instance.onTokenExpired()
            } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.instance.sHandler.post(ResponseToast(response))
            }
            response
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // A cancelled call gets an empty message, and any unlisted error gets its own message,
            // or the fallback text when that is null.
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
