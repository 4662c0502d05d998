/*
 * Calls the cancellation endpoint and always returns a ZMResponse: the server's reply, even when
 * its code signals failure, or an error response built when the call throws.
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

internal suspend fun cancellationIoCall(model: AppViewModel): ZMResponse<Any> {
    return try {
        val it = model.drivingApi.cancellation()
        // 508: the login token has expired
        if (it.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (it.code != 200) {
            if (!TextUtils.isEmpty(it.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(it))
            }
        }
        it
    } catch (err: Throwable) {
        err.printStackTrace()
        val errMsg: String = when (err) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> (err.message ?: "No Message Error")
        }
        ZMResponse.error(errMsg)
    }
}
