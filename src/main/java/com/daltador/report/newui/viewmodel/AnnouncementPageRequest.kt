/*
 * Fetches one page of announcements through the view model's api, reacts to server status codes by
 * handling token expiry or posting toasts on the app handler, and turns any exception other than
 * cancellation into an error response instead of throwing.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AnnouncementResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun requestAnnouncementPage(
    page : Int,
    viewModel: MsgViewModel
): ZMResponse<AnnouncementResponse> {
    val map = mutableMapOf<String, Int>()
    map["page"] = page
    map["pageSize"] = viewModel.pageSize
    // The page number and the view model's pageSize go into the JSON body; toJsonBody is resolved
    // inside with(viewModel).
    val body = with(viewModel) { map.toJsonBody() }
    return try {
        val response = viewModel.api.fetchAnnouncements(body)
        // Code 508 triggers token expiry, 529 shows the duplicate-process toast, and any other
        // non-200 code with a non-empty msg shows that message; the response is returned in every
        // case.
        if (response.code == 508) {
            MileageApp.instance.onTokenExpired()
        } else if (response.code == 529) {
            MileageApp.instance.sHandler.post(DuplicateProcessToast)
        } else if (response.code != 200 && !TextUtils.isEmpty(
                response.msg
            )
        ) {
            MileageApp.instance.sHandler.post(ResponseToast(response))
        }
        response
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
        // error response.
        throw exception
    } catch (exception: Exception) {
        exception.printStackTrace()
        // Network, timeout and parse failures map to an empty message; other exceptions keep their
        // message, or an empty one if it is null.
        val message = when (exception) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> exception.message ?: ""
        }
        ZMResponse.error(message)
    }
}
