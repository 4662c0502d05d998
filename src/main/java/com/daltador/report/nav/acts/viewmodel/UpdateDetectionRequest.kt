/*
 * Performs the record-journey update on the IO dispatcher and returns the server's ZMResponse.
 * Before it does, it wraps recordJourney in a JSON body. Code 508 triggers onTokenExpired, and
 * other non-200 codes with a message post a ResponseToast. Exceptions from the network call become
 * ZMResponse.error with a message picked by exception type.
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

/**
 * 更新后台监听行程状态请求
 */
class UpdateDetectionRequest(
    private val viewModel: AppViewModel,
    private val recordJourney: Int
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) {
            val params = mapOf("isRecordJourney" to recordJourney)
            // The body is built outside the try, so any exception from toJsonBody reaches the
            // caller instead of becoming ZMResponse.error.
            val body = viewModel.toJsonBody(params)
            try {
                val response = viewModel.drivingApi.updateRecordJourney(body)
                if (response.code == 508) {
                    MileageApp.getInstance().onTokenExpired()
                } else if (response.code != 200 && !TextUtils.isEmpty(
                        response.msg
                    )
                ) {
                    // A non-200 code whose msg is null or empty returns silently, with no toast.
                    MileageApp.getInstance().sHandler.post(ResponseToast(response))
                }
                response
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Cancellation maps to an empty message. Unknown errors use their own message or
                // the fixed fallback.
                val errorMessage = when (throwable) {
                    is HttpException,
                    is ConnectException -> "网络连接失败，请稍后尝试"

                    is SocketTimeoutException -> "网络连接超时"
                    is JsonParseException -> "数据解析异常"
                    is CancellationException -> ""
                    else -> throwable.message ?: "No Message Error"
                }
                ZMResponse.error(errorMessage)
            }
        }
    }
}
