/*
 * Sends the journey-park settings to the user-info endpoint on the IO dispatcher and turns each
 * outcome into a ZMResponse, so only cancellation escapes as an exception. The server code is
 * checked before the response is returned, which means token expiry handling and error toasts
 * happen as side effects. The caller still receives the raw response whatever its code.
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

suspend fun AppViewModel.updateUserConfigRequest(
    journeyParkConfig: Int?,
    journeyParkDuration: String?,
): ZMResponse<Boolean> {
    return withContext(Dispatchers.IO) {
        val body = mapOf(
            Pair("journeyParkConfig", journeyParkConfig),
            Pair("journeyParkDuration", journeyParkDuration)
        ).toJsonBody()
        // Only the network call and the code checks are guarded; an exception while building the
        // body goes straight to the caller.
        try {
            val response = api.updateUserInfo(body)
            // 508: the session token has expired
            if (response.code == 508) {
                MileageApp.instance.onTokenExpired()
            } else if (response.code == 529) {
                MileageApp.instance.sHandler.post(DuplicateProcessToast)
            } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.instance.sHandler.post(ResponseToast(response))
            }
            response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            var msg = e.message ?: ""
            if (e is HttpException || e is ConnectException || e is UnknownHostException) {
                msg = ""
            } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                msg = ""
            } else if (e is JsonParseException) {
                msg = ""
            }
            ZMResponse.error(msg)
        }
    }
}
