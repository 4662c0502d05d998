/*
 * Calls cancelAccount through model.api and returns its response as is, after status-code side
 * effects such as token expiry handling or toasts. Failures other than cancellation are logged and
 * wrapped in ZMResponse.error, so the caller sees either the server response or an error response.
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

internal suspend fun cancellationRequest(
    model: AppViewModel
): ZMResponse<Boolean> {
    return try {
        val response = model.api.cancelAccount()
        // For example, a code of 200 matches no branch and nothing is posted, while 404 with an
        // empty msg also stays silent; 508 and 529 act regardless of msg.
        when {
            response.code == 508 -> MileageApp.getInstance().onTokenExpired()
            response.code == 529 -> MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
            response.code != 200 -> if (!TextUtils.isEmpty(response.msg)) {
                MileageApp.getInstance().sHandler.post(
                    ResponseToast(response)
                )
            }
        }
        response
    } catch (cause: CancellationException) {
        // Cancellation must not be swallowed by the generic catch below, so it is thrown on.
        throw cause
    } catch (e: Exception) {
        e.printStackTrace()
        val errorText = when {
            e is HttpException || e is ConnectException || e is UnknownHostException -> ""
            e is SocketTimeoutException || e is InterruptedIOException -> ""
            e is JsonParseException -> ""
            else -> e.message ?: ""
        }
        ZMResponse.error<Boolean>(errorText)
    }
}
