package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun UnclassifiedViewModel.queryJourneyTravelRequest(url: String): ZMResponse<TravelPoint> {
    val map = HashMap<String, String>()
    map["url"] = url
    val body = toJsonBody(map)
    return try {
        val response = drivingApi.queryJourneyTravel(body)
        // Code 508 hands off to token-expiry handling and returns at once, so no
        // ResponseToast is posted for it.
        if (response.code == 508) {
            MileageApp.instance.onTokenExpired()
            return response
        }
        // Only non-200 responses that carry a message post a ResponseToast; a blank msg is
        // silent.
        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
            MileageApp.instance.sHandler.post(ResponseToast(response))
        }
        return response
    } catch (e: Throwable) {
        e.printStackTrace()
        // Cancellation maps to an empty message.
        val message = when (e) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> e.message ?: "No Message Error"
        }
        ZMResponse.error(message)
    }
}
