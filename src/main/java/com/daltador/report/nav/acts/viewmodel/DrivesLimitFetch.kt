/*
 * Queries the user limit through drivingApi.driveLimit and returns the response. It reacts to
 * certain server codes on the way, and it turns any thrown error into an error response instead of
 * rethrowing it.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 查询用户限制
 */
suspend fun drivesLimitFetch(model: BaseViewModel): ZMResponse<LimitBean> {
    return try {
        val data = model.drivingApi.driveLimit("SYS_FREE_JOURNEY")
        // Code 508 is checked first, so it calls onTokenExpired and never shows a toast. For
        // example, code 401 with a non-empty msg posts a toast, while code 200 or an empty msg
        // posts none.
        if (data.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (data.code != 200 && !TextUtils.isEmpty(data.msg)) {
            MileageApp.getInstance().sHandler.post(ResponseToast(data))
        }
        data
    } catch (e: Throwable) {
        e.printStackTrace();
        // Cancellation maps to an empty message, and unknown errors keep their own message.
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
