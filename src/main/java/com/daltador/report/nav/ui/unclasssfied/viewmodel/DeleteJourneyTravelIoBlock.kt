/*
 * Calls drivingApi.deleteJourneyTravel and turns every outcome into a ZMResponse. Server replies
 * are returned unchanged once their side effects run: code 508 calls onTokenExpired, 200 does
 * nothing, and any other code shows a toast. Any Throwable thrown inside the try becomes
 * ZMResponse.error, with its message picked by exception type.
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
import retrofit2.HttpException

internal suspend fun UnclassifiedViewModel.deleteJourneyTravelIoBlock(journeyId: String): ZMResponse<Any> {
    try {
        val response = drivingApi.deleteJourneyTravel(journeyId)
        when {
            response.code == 508 -> {
                MileageApp.instance.onTokenExpired()
                return response
            }

            response.code == 200 -> {
                return response
            }

            else -> {
                // Example: code 404 with msg "not found" posts a ResponseToast to sHandler. A null
                // or empty msg posts nothing, and the response is still returned.
                if (!TextUtils.isEmpty(response.msg)) {
                    MileageApp.instance.sHandler.post(ResponseToast(response))
                }
                return response
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Network, timeout and parse errors each get a fixed message. Cancellation gives an empty
        // message, and an exception whose message is null gives "No Message Error".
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
