/*
 * Fetches the point list for one wayUrl on Dispatchers.IO and always returns a ZMResponse rather
 * than throwing, except on cancellation. Server codes trigger app-level side effects before the
 * response is handed back unchanged. Thrown failures become ZMResponse.error.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.TravelPoint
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

internal class QueryJourneyOssPointBlock(
    private val viewModel: UnclassifiedViewModel,
    private val wayUrl: String
) {
    suspend operator fun invoke(): ZMResponse<List<TravelPoint>> {
        return withContext(Dispatchers.IO) {
            // The request body is a JSON object holding only the wayUrl field.
            val body = viewModel.toJsonBody(mapOf(Pair("wayUrl", wayUrl)))
            return@withContext try {
                val response = viewModel.api.queryOssPoint(body)
                // Each branch only produces a side effect: the same response object is returned
                // whatever the code.
                when (response.code) {
                    508 -> {
                        // Code 508 asks the app to handle an expired token instead of showing a
                        // toast.
                        MileageApp.instance().onTokenExpired()
                    }
                    529 -> {
                        MileageApp.instance().sHandler.post(DuplicateProcessToast)
                    }
                    else -> {
                        // A 200 response never toasts. Any other code gets a toast only when the
                        // server sent a non-empty msg.
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg))
                            // The toast is posted to the app's sHandler rather than shown from the
                            // IO thread.
                            MileageApp.instance().sHandler.post(ResponseToast(response))
                    }
                }
                response
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of becoming an error
                // response.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // HTTP, connection, host, timeout, interrupted-IO and JSON parse failures give a
                // blank error message. Any other exception passes its own message through.
                val msg = when (e) {
                    is HttpException, is ConnectException, is UnknownHostException -> ""
                    is SocketTimeoutException, is InterruptedIOException -> ""
                    is JsonParseException -> ""
                    else -> e.message ?: ""
                }
                return@withContext ZMResponse.error(msg)
            }
        }
    }
}
