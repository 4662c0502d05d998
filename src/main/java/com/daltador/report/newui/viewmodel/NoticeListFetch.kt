/*
 * Builds a request body from a map through toJsonBody and posts it to the notice-list endpoint,
 * turning server codes into token handling or toasts and thrown exceptions into an error
 * ZMResponse.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.MessageBean
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

internal suspend fun MsgViewModel.fetchNoticeList(type: Int): ZMResponse<MessageBean> {
    val map = mutableMapOf<String, Any>()
    map["type"] = type
    // Page is fixed at 1, so this always requests the first page of the given type; pageSize comes
    // from the view model.
    map["page"] = 1
    map["pageSize"] = pageSize
    val requestBody: RequestBody = toJsonBody(map)
    return try {
        val response = api.getNoticeList(requestBody)
        when (response.code) {
            // token expired
            508 -> MileageApp.instance.onTokenExpired()
            // Code 529 posts DuplicateProcessToast; other non-200 codes with a non-blank message
            // post a toast of that response.
            529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
            else -> if (response.code != 200 && !TextUtils.isEmpty(response.msg)) MileageApp.instance.sHandler.post(ResponseToast(response))
        }
        response
    } catch (e: CancellationException) {
        // Rethrown so cancellation ends the coroutine rather than becoming an error response.
        throw e
    } catch (exception: Exception) {
        exception.printStackTrace()
        val msg = when (exception) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> exception.message ?: ""
        }
        ZMResponse.error(msg)
    }
}
