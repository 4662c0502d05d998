/*
 * Performs the suggestion upload and always gives back a ZMResponse. invoke wraps await:
 * cancellation is rethrown, and any other exception is converted to ZMResponse.error. await reacts
 * to the server code and returns the response unchanged.
 */
package com.daltador.report.newui.viewmodel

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
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import retrofit2.HttpException

class SubmitSuggestionRequest(
    private val model: SuggestionViewModel?,
    private val context: String?,
    private val phone: String?,
    private val parts: Ref.ObjectRef<ArrayList<MultipartBody.Part>>?
) {

    suspend operator fun invoke(): ZMResponse<Any> {
        return try {
            await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Network and parse failures are reported without a message
            val message = if (e is HttpException || e is ConnectException || e is UnknownHostException
                || e is SocketTimeoutException || e is InterruptedIOException || e is JsonParseException
            ) {
                ""
            } else {
                e.message ?: ""
            }
            ZMResponse.error(message)
        }
    }

    private suspend fun await(): ZMResponse<Any> {
        val api = model!!.longRunningApi
        // A null text or phone is sent as an empty string, so both keys are always present.
        val params = mapOf("context" to (context ?: ""), "phone" to (phone ?: ""))
        val result = api.submitSuggestion(params, parts!!.element ?: arrayListOf())

        // Code 508 triggers token expiry handling and 529 a duplicate-process toast. Any other
        // non-200 code that carries a message shows that message as a toast, posted through the
        // app handler.
        if (result.code == 508) {
            MileageApp.instance.onTokenExpired()
        } else if (result.code == 529) {
            MileageApp.instance.sHandler.post(DuplicateProcessToast)
        } else if (result.code != 200 && !(result.msg.isNullOrEmpty())) {
            MileageApp.instance.sHandler.post(ResponseToast(result))
        }
        return result
    }

}
