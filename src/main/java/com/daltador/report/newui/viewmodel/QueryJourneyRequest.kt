/*
 * Both journey queries follow the same steps. Each builds a parameter map, turns it into a JSON
 * body with the view model's toJsonBody, calls the view model's api and returns the ZMResponse.
 * Before returning, code 508 calls the app's onTokenExpired, 529 posts DuplicateProcessToast, and
 * any other non-200 code with a non-empty msg posts a ResponseToast. Exceptions other than
 * cancellation come back as ZMResponse.error, so callers get a response instead of a throw. The
 * summary query carries a JvmName because both functions erase to the same JVM signature.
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
import retrofit2.HttpException
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import okhttp3.RequestBody

/**
 * The actual network request for querying the journey.
 */
internal suspend fun UnclassifiedViewModel.queryJourneyRequest(
    startTime: String?,
    endTime: String?,
    type: Int,
    pageSize: Int
): ZMResponse<RouteModel> {
    // The query always asks for page 1; only the page size comes from the caller.
    val params = mapOf<String, Any?>(
        "startTime" to startTime,
        "endTime" to endTime,
        "type" to type,
        "page" to 1,
        "pageSize" to pageSize
    )
    val requestBody = toJsonBody(params)
    return try {
        val response: ZMResponse<RouteModel> = api.queryJourney(requestBody)

        // The codes are checked in order, so a 508 or 529 response never gets a ResponseToast even
        // when it carries a msg. A 200 response posts nothing.
        if (response.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (response.code == 529) {
            MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
            MileageApp.getInstance().sHandler.post(ResponseToast(response))
        }
        response
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not swallowed by the Exception
        // catch below.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        val message: String
        message = if (e is HttpException || e is ConnectException || e is UnknownHostException) {
            ""
        } else if (e is SocketTimeoutException || e is InterruptedIOException) {
            ""
        } else if (e is JsonParseException) {
            ""
        } else {
            e.message ?: ""
        }
        ZMResponse.error(message)
    }
}

/**
 * queryJourney 所有的路程
 */
@JvmName("queryJourneySummaryRequest")
suspend fun queryJourneyRequest(unclassifiedModel: UnclassifiedViewModel, starTime: String, endTime: String, userId: Int, type: Int): ZMResponse<AllMonthDrivesBean> {
    // Unlike the route query, this body carries userId and has no paging fields.
    val params: MutableMap<String, Any> = mutableMapOf(
        "startTime" to starTime,
        "endTime" to endTime,
        "userId" to userId,
        "type" to type
    )
    val body: RequestBody = unclassifiedModel.toJsonBody(params)
    try {
        val res: ZMResponse<AllMonthDrivesBean> = unclassifiedModel.api.getJourneySummary(body)
        if (res.code == 508) {//token failed from server
            MileageApp.instance.onTokenExpired()
            // These early returns give the same outcome as the else-if chain in the route query.
            return res
        }
        if (res.code == 529) {
            MileageApp.instance.sHandler.post(DuplicateProcessToast)
            return res
        }
        if (res.code != 200 && !TextUtils.isEmpty(res.msg)) {
            MileageApp.instance.sHandler.post(ResponseToast(res))
        }
        return res
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        val message: String = when (e) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> e.message ?: ""
        }
        // 将异常包装成错误响应返回
        return ZMResponse.error<AllMonthDrivesBean>(message)
    }
}
