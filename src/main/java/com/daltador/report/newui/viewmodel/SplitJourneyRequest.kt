/*
 * Sends the split-journey request for one id on the IO dispatcher and returns the server response
 * as is, after handling its code: 508 runs token-expiry handling, 529 posts a duplicate-process
 * toast, and other non-200 codes toast a non-empty msg.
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

internal suspend fun UnclassifiedViewModel.requestSplitJourney(id: Int?): ZMResponse<Boolean> {
    return withContext(Dispatchers.IO) {
        try {
            val response = api.splitJourney(id)
            if (response.code == 508) {
                MileageApp.getInstance().onTokenExpired()
            } else if (response.code == 529) {
                MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
            } else {
                // A 200 response, or one with an empty msg, shows no toast.
                if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                    MileageApp.getInstance().sHandler.post(ResponseToast(response))
                }
            }
            response
        } catch (e: CancellationException) {
            // 协程取消异常必须重新抛出
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures other than cancellation are printed and returned as ZMResponse.error, with
            // the text chosen by exception type, so callers get a response instead of an
            // exception.
            ZMResponse.error(when (e) {
                    is HttpException,
                    is ConnectException,
                    is UnknownHostException -> ""

                    is SocketTimeoutException,
                    is InterruptedIOException -> ""

                    is JsonParseException -> ""
                    else -> e.message ?: ""
                })
        }
    }
}
