/*
 * Fetches the limit entry for the fixed key "SYS_FREE_JOURNEY" through drivingApi.queryLimit and
 * returns a ZMResponse of LimitBean. Unlike the home and monthly queries, it takes no request
 * body.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

suspend fun limitResponse(model: BaseViewModel): ZMResponse<LimitBean> {
    try {
        val response = model.drivingApi.queryLimit("SYS_FREE_JOURNEY")
        // Token expiry is checked before the generic non-200 branch, so a 508 never produces a
        // toast.
        if (response.code == 508) {
            MileageApp.instance().onTokenExpired()
        } else if (response.code != 200) {
            if (!TextUtils.isEmpty(response.msg)) {
                MileageApp.instance().sHandler.post(ResponseToast(response))
            }
        }
        return response
    } catch (e: Throwable) {
        // The stack trace is printed before the mapping, so the original exception type stays
        // visible in the log even though callers only get a message string.
        e.printStackTrace()
        val msg = when (e) {
            is ConnectException,
            is HttpException, -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> e.message ?: "No Message Error"
        }
        return ZMResponse.error(msg)
    }
}
