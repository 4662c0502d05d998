/*
 * Builds a JSON body from the journey-detail fields that were given and flags on the caller's
 * DetailStatus which kinds of field were sent. It then posts the body through
 * drivingApi.saveJourneyDetail. Any throwable is caught and returned as an error response instead
 * of being thrown.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.net.bean.DetailStatus
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun UnclassifiedViewModel.saveDetailJourneyRequest(
    id: String,
    toll: Double?,
    status: DetailStatus,
    parkingFee: Double?,
    note: String?,
    images: List<String>?
): ZMResponse<Any> {
    // The id is always sent, and other fields only when present. For example, toll 5.0 with no
    // parking fee, note or images gives a body of id and toll and sets only isUpdateAmount.
    val map = LinkedHashMap<String, Any?>()
    map["id"] = id
    // The flags are set before the request runs, so they stay set even when the save fails.
    if (toll != null) {
        status.isUpdateAmount = true
        map["toll"] = toll
    }
    if (parkingFee != null) {
        status.isUpdateAmount = true
        map["parkingfee"] = parkingFee
    }
    if (!TextUtils.isEmpty(note)) {
        status.isUpdateNote = true
        map["feeremark"] = note
    }

    if ((images?.size ?: 0) > 0) {
        status.isUpdateImages = true
        map["imgUrls"] = images
    }

    val body = toJsonBody(map)
    return try {
        val response = drivingApi.saveJourneyDetail(body)
        // Code 508 triggers token-expiry handling and returns without posting a toast.
        if (response.code == 508) {
            MileageApp.instance.onTokenExpired()
            return response
        }
        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
            MileageApp.instance.sHandler.post(ResponseToast(response))
        }
        return response
    } catch (e: Throwable) {
        e.printStackTrace()
        // Each throwable maps by type to a fixed message. A cancellation gives an empty message.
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
