/*
 * Fetches one journey's detail through the view model's api and reacts to the response code before
 * handing the response back unchanged. Code 508 triggers the app's token-expired handling, 529
 * posts a duplicate-process toast, and any other non-200 code that has a message posts that
 * message as a toast. Exceptions other than cancellation become a ZMResponse error, so the caller
 * gets a response instead of an exception.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.DrivesDetail
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

suspend fun requestJourneyDetail(model: UnclassifiedViewModel, journeyId: Int?): ZMResponse<DrivesDetail?> {
    return try {
        val response = model.api.getJourneyDetail(journeyId)
        if (response.code == 508) {
            MileageApp.getInstance().onTokenExpired()
            response
        } else if (response.code == 529) {
            MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
            response
        } else {
            if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(response))
            }
            response
        }
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation keeps propagating instead of being turned into an
        // error response.
        if (e is CancellationException) throw e
        e.printStackTrace()
        // Known network, HTTP and JSON parse failures carry no message text, while any other
        // exception passes along its own message, or none if it has none.
        val message = if (e is HttpException) {
            ""
        } else if (e is ConnectException) {
            ""
        } else if (e is UnknownHostException) {
            ""
        } else if (e is SocketTimeoutException) {
            ""
        } else if (e is InterruptedIOException) {
            ""
        } else if (e is JsonParseException) {
            ""
        } else {
            e.message ?: ""
        }
        ZMResponse.error(message)
    }
}
