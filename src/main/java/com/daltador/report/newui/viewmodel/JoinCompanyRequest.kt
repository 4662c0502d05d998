/*
 * Runs the join-company API call on the IO dispatcher and always returns a ZMResponse, throwing
 * only on cancellation. Codes 508 and 529 trigger app-wide side effects, and other non-200 codes
 * that carry a message post a toast through the app handler. Caught exceptions become
 * ZMResponse.error, so callers see one result type for both server errors and local failures.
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

//加入公司请求
class JoinCompanyRequest(private val viewModel: MsgViewModel) : suspend () -> ZMResponse<Boolean> {
    override suspend fun invoke(): ZMResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = viewModel.api.joinCompany()
                when (response.code) {
                    // A 508 code calls onTokenExpired, and the response is still returned to the
                    // caller afterwards.
                    508 -> {
                        MileageApp.getInstance().onTokenExpired()
                    }

                    529 -> {
                        MileageApp.getInstance().getSHandler().post(DuplicateProcessToast)
                    }

                    else -> {
                        // A non-200 code with an empty msg returns silently. Toasts are posted
                        // through the app handler rather than shown from the IO thread.
                        if (response.code != 200) {
                            if (!TextUtils.isEmpty(response.msg)) {
                                MileageApp.getInstance().getSHandler().post(ResponseToast(response))
                            }
                        }
                    }
                }
                response
            } catch (e: CancellationException) {
                throw e // rethrow CancellationException to ensure proper cancellation
            } catch (e: Exception) {
                e.printStackTrace()
                // HTTP, network, timeout and JSON parse failures give an empty error message. Any
                // other exception keeps its message, or an empty string if the message is null.
                val errorMsg = when (e) {
                    is HttpException,
                    is ConnectException,
                    is UnknownHostException,
                    is SocketTimeoutException,
                    is InterruptedIOException,
                    is JsonParseException -> ""

                    else -> e.message ?: ""
                }
                ZMResponse.error(errorMsg)
            }
        }
    }
}
