/*
 * Sends a merge request for the given journey ids and returns the outcome as a ZMResponse. Before
 * the response is returned, certain server codes trigger app-level side effects. Thrown exceptions
 * other than cancellation are returned as an error response instead of propagating.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * The actual network request to merge journeys.
 */
internal suspend fun UnclassifiedViewModel.mergeJourneyRequest(ids: List<Int?>?): ZMResponse<Boolean> {
    // The ids list is sent, nulls included, under the single key "ids".
    val requestBody = toJsonBody(mapOf("ids" to ids))
    return try {
        val response: ZMResponse<Boolean> = api.mergeJourney(requestBody)

        if (response.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (response.code == 529) {
            MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
            MileageApp.getInstance().sHandler.post(ResponseToast(response))
        }
        response
    } catch (e: CancellationException) {
        // Rethrown because the broader Exception catch below would otherwise turn coroutine
        // cancellation into an error response.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        val message: String
        // Network, timeout and JSON parse failures give an empty message, while any other
        // exception passes on its own message.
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
