/*
 * Asks the server to merge several journeys, sending their ids in one JSON body through
 * drivingApi.mergeJourney. Replies get the same handling as in the delete and detail blocks: 508
 * calls onTokenExpired, 200 passes through, and other codes may show a toast. Exceptions thrown by
 * the request become ZMResponse.error with a type-based message.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

internal suspend fun UnclassifiedViewModel.mergeJourneyIoBlock(journeyList: List<String>): ZMResponse<Any> {
    // The ids are passed to toJsonBody as a one-entry map keyed journeyList, for example
    // mapOf("journeyList" to listOf("a", "b")). This line runs before the try, so anything it
    // throws reaches the caller instead of becoming ZMResponse.error.
    val mJsonBody: RequestBody = toJsonBody(mapOf("journeyList" to journeyList))
    try {
        val response = drivingApi.mergeJourney(mJsonBody)
        when {
            response.code == 508 -> {
                MileageApp.instance.onTokenExpired()
                return response
            }

            response.code == 200 -> {
                return response
            }

            else -> {
                // Only a non-empty msg triggers the posted ResponseToast, and the response is
                // returned either way.
                if (!TextUtils.isEmpty(response.msg)) {
                    MileageApp.instance.sHandler.post(ResponseToast(response))
                }
                return response
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Connection and HTTP exceptions share one message. Cancellation maps to an empty string,
        // and any other exception falls back to its own message.
        val errorMsg = when (e) {
            is ConnectException, is HttpException -> {
                "网络连接失败，请稍后尝试"
            }

            is SocketTimeoutException -> {
                "网络连接超时"
            }

            is JsonParseException -> {
                "数据解析异常"
            }

            is CancellationException -> {
                ""
            }

            else -> {
                e.message ?: "No Message Error"
            }
        }
        return ZMResponse.error<Any>(errorMsg)
    }
}
