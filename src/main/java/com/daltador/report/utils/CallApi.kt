package com.daltador.report.utils

import android.text.TextUtils
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * One backend call with the usual answer handling: 508 logs out, 529 shows the duplicate-trip
 * toast, any other failure code shows the server's message. A call that fails on the client side
 * comes back as ZMResponse.error (code 110), with an empty message for network and parse errors.
 */
suspend fun <T> callApi(call: suspend () -> ZMResponse<T>): ZMResponse<T> = try {
    val response = call()
    when {
        response.code == 508 -> MileageApp.instance.onTokenExpired()
        response.code == 529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
        response.code != 200 && !TextUtils.isEmpty(response.msg) -> MileageApp.instance.sHandler.post(ResponseToast(response))
    }
    response
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    e.printStackTrace()
    ZMResponse.error(
        when (e) {
            is HttpException, is ConnectException, is UnknownHostException,
            is SocketTimeoutException, is InterruptedIOException, is JsonParseException -> ""
            else -> e.message ?: ""
        }
    )
}
