/*
 * Sends a verification-code request for the given login type and username and returns the server's
 * Boolean response. Response codes and thrown errors are handled the same way as in the other
 * fetch functions.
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

/**
 * 发送验证码-Model
 */
suspend fun sendCodeFetch(model: BaseViewModel, loginType: Int, username: String): ZMResponse<Boolean> {
    val config = mutableMapOf<String, Any?>()
    config["client"] = "APP"
    config["loginType"] = loginType
    config["username"] = username
    // The body is built outside the try, so any exception from toJsonBody reaches the caller
    // instead of becoming an error response.
    val requestBody = model.toJsonBody(config)
    return try {
        val data = model.drivingApi.sendCode(requestBody)
        if (data.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (data.code != 200 && !TextUtils.isEmpty(data.msg)) {
            MileageApp.getInstance().sHandler.post(ResponseToast(data))
        }
        data
    } catch (e: Throwable) {
        e.printStackTrace();

        // Every caught Throwable becomes ZMResponse.error with a fixed message for its type.
        // Cancellation maps to an empty message, and unknown errors fall back to their own message
        // or a default.
        val errorMsg: String = when (e) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> e.message ?: "No Message Error"
        }

        ZMResponse.error(errorMsg)
    }
}
