/*
 * Follows the same flow as the other ZMResponse helpers, but calls queryHomeData and yields a
 * RouteModel response. Successful responses and server-side error responses both come back parsed.
 * Only a thrown error becomes ZMResponse.error.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

suspend fun homeDataZmResponse(
    model: BaseViewModel,
    body: RequestBody
): ZMResponse<RouteModel> {
    try {
        val response = model.drivingApi.queryHomeData(body)
        if (response.code == 508) {
            MileageApp.instance().onTokenExpired()
        } else if (response.code != 200) {
            // TextUtils.isEmpty is true for null and for "", so a missing msg skips the toast. The
            // caller then gets the error response with no notice shown to the user.
            if (!TextUtils.isEmpty(response.msg)) {
                MileageApp.instance().sHandler.post(ResponseToast(response))
            }
        }
        return response
    } catch (e: Throwable) {
        e.printStackTrace()
        // ConnectException and HttpException share one message, while timeouts and Gson parse
        // failures each get their own. Cancellation yields an empty message. Anything else falls
        // back to the exception's own message, or "No Message Error" if that is null.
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
