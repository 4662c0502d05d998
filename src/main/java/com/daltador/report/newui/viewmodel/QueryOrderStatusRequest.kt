/*
 * Queries an order's status on the IO dispatcher, sending the order number and type as a JSON
 * body, and returns the server response. It follows the same code handling as the logout request:
 * 508 runs token expiry, 529 posts a DuplicateProcessToast, and any other non-200 code with a
 * message posts a ResponseToast. Non-cancellation exceptions are printed and become an error
 * response.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Queries the status of an order on the IO dispatcher and handles the common response codes.
 */
internal suspend fun AppViewModel.queryOrderStatusRequest(
    orderNo: String?, type: Int
): ZMResponse<Boolean> {
    return withContext(Dispatchers.IO) {
        // The order number may be null and is placed in the map as is.
        val json = toJsonBody(
            mapOf(
                Pair("orderNo", orderNo),
                Pair("type", type),
            )
        )
        try {
            val responseData = api.queryOrderStatus(json)
                // The branches are exclusive, and a 200 code or a message that is null or empty
                // posts nothing.
                if (responseData.code == 508) {
                    MileageApp.instance().onTokenExpired()
                } else if (responseData.code == 529) {
                    val messageToast: DuplicateProcessToast = DuplicateProcessToast
                    MileageApp.instance().sHandler.post(messageToast)
                } else if (responseData.code != 200 && !TextUtils.isEmpty(responseData.msg)) {
                    MileageApp.instance().sHandler.post(ResponseToast(responseData))
                }
                // The response is returned unchanged for every code, including 508 and 529.
                responseData

        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of it being reported as a
            // failed query.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Network, timeout and parse failures map to an empty message; other exceptions keep
            // their message or fall back to empty.
            val message = when (e) {
                is HttpException, is ConnectException, is UnknownHostException -> ""
                is SocketTimeoutException, is InterruptedIOException -> ""
                is JsonParseException -> ""
                else -> e.message ?: ""
            }
            ZMResponse.error(message)
        }
    }
}
