/*
 * Requests a verification code for a login name and returns the server's ZMResponse. The request
 * runs on the IO dispatcher. Codes 508 and 529 and other non-200 codes with a message trigger
 * app-wide side effects before the response is returned. Non-cancellation exceptions become error
 * responses.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun AppViewModel.sendCodeRequest(loginName: String): ZMResponse<Boolean> =
    withContext(Dispatchers.IO) {
        val data = mapOf("loginName" to loginName)
        val requestBody = toJsonBody(data)
        try {
            val resp = api.sendVerifyCode(requestBody)
            // The first matching branch wins, so a 508 response calls onTokenExpired but shows no
            // message toast. Toasts go through sHandler instead of being shown from the IO thread.
            when {
                resp.code == 508 -> MileageApp.instance.onTokenExpired()
                resp.code == 529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
                resp.code != 200 && !TextUtils.isEmpty(resp.msg) -> MileageApp.instance.sHandler.post(ResponseToast(resp))
            }
            return@withContext resp
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's scope is not reported as a failed request.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Known network, timeout and parse exceptions map to fixed messages. Any other
            // exception uses its own message, or an empty string when that message is null.
            return@withContext ZMResponse.error(if (e is HttpException || e is ConnectException
                || e is UnknownHostException) "" else if (e is SocketTimeoutException || e is InterruptedIOException) ""
            else if (e is JsonParseException) "" else e.message ?: "")
        }
    }
