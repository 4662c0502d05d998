/*
 * Builds a JSON body from the date range, type and paging values and calls queryJourneyLoadMore.
 * It reacts to the response code, then returns the response. Exceptions other than cancellation
 * come back as a ZMResponse.error, not thrown, so callers always get a response object.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * queryJourney，加载更多
 */
suspend fun queryJourneyLoadMoreRequest(unclassifiedModel: UnclassifiedViewModel,
                                        starTime: String,
                                        endTime: String,
                                        type: Int,
                                        page: Int,
                                        pageSize: Int): ZMResponse<RouteModel> {
    // Each parameter maps to its own key; starTime is sent under "startTime".
    val params: MutableMap<String, Any> = mutableMapOf(
        "startTime" to starTime,
        "endTime" to endTime,
        "type" to type,
        "page" to page,
        "pageSize" to pageSize,
    )
    val body: RequestBody = unclassifiedModel.toJsonBody(params)
    try {
        val res: ZMResponse<RouteModel> = unclassifiedModel.api.queryJourneyLoadMore(body)
        // The token-expiry hook runs, and the method returns early, so no message toast is shown.
        if (res.code == 508) {//token failed from server
            MileageApp.instance.onTokenExpired()
            return res
        }
        // This code only posts DuplicateProcessToast and returns, skipping the generic toast
        // below.
        if (res.code == 529) {
            MileageApp.instance.sHandler.post(DuplicateProcessToast)
            return res
        }
        // For example, code 500 with msg "x" posts a ResponseToast, while code 500 with an empty
        // msg shows nothing. Both are still returned.
        if (res.code != 200 && !TextUtils.isEmpty(res.msg)) {
            MileageApp.instance.sHandler.post(ResponseToast(res))
        }
        return res
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation propagate instead of becoming an error response.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // HTTP, connection, host, timeout, interrupted I/O and JSON parse errors all give an empty
        // message; other exceptions use their message, or empty if null.
        val message: String = when (e) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> e.message ?: ""
        }
        // 将异常包装成错误响应返回
        return ZMResponse.error<RouteModel>(message)
    }
}
