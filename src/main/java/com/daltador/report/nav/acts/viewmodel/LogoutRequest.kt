/*
 * Performs the logout call as a suspend function on the IO dispatcher and returns its response, so
 * no exception escapes to the caller. It uses the same wrapper as login: code 508 calls
 * onTokenExpired, any other non-200 code with a non-empty msg posts a ResponseToast through the
 * app handler, and thrown exceptions are mapped by type to fixed messages inside an error
 * response.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LogoutRequest(
    private val viewModel: AppViewModel
) : suspend () -> ZMResponse<Any> {

    override suspend fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) {
            viewModel.runCatching { apiService().logout() }
        }
    }

    // Runs the request, reports expired tokens and server messages, and turns exceptions into an error response
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> BaseViewModel.runCatching(block: BaseViewModel.() -> ZMResponse<T>): ZMResponse<T> {
        try {
            val response = block()
            if (response.code == 508) {
                MileageApp.instance().onTokenExpired()
                return response
            }
            // A code of 200 or an empty msg skips the toast, and the response is returned
            // unchanged either way.
            if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.instance().sHandler.post(ResponseToast(response))
            }
            return response
        } catch (e: Throwable) {
            e.printStackTrace()
            // Because Throwable is caught, even a cancellation produces an error response with an
            // empty message instead of propagating.
            val message = when (e) {
                is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                is CancellationException -> ""
                else -> e.message ?: "No Message Error"
            }
            return ZMResponse.error<T>(message)
        }
    }
}
