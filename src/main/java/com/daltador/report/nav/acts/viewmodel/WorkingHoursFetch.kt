/*
 * Fetches the working-hours list on the IO dispatcher and never lets an exception escape. The
 * server reply is returned after side effects that depend on its code. A thrown error becomes
 * ZMResponse.error, with a message picked by the exception type.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun BaseViewModel.fetchWorkingHours(): ZMResponse<List<WorkHour>> =
    withContext(Dispatchers.IO) {
        try {
            val response = drivingApi.getWorkingHours()
            // Code 508 calls onTokenExpired instead of showing a toast. Any other non-200 code
            // with a non-empty msg posts a ResponseToast through sHandler.
            if (508 == response.code) {
                MileageApp.getInstance().onTokenExpired()
            } else if (200 != response.code && !TextUtils.isEmpty(response.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(response))
            }
            response
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            var message = ""
            val isCancellation = throwable is CancellationException
            // HttpException and ConnectException share one message. Cancellation maps to an empty
            // string, and anything else uses its own message or a fixed fallback.
            message = if (throwable is HttpException || throwable is ConnectException) {
                "网络连接失败，请稍后尝试"
            } else if (throwable is SocketTimeoutException) {
                "网络连接超时"
            } else if (throwable is JsonParseException) {
                "数据解析异常"
            } else if (isCancellation) {
                ""
            } else {
                throwable.message ?: "No Message Error"
            }
            // error response carrying the mapped message
            ZMResponse.error(message)
        }
    }
