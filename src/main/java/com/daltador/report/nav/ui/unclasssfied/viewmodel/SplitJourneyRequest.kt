/*
 * Calls drivingApi.splitJourney for one journey id on the IO dispatcher and hands back a
 * ZMResponse. On success it returns the server's response unchanged, after side effects for some
 * codes. Any thrown exception is turned into a ZMResponse.error carrying a message picked by
 * exception type.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

private class SplitJourneyRequest(private val model: UnclassifiedViewModel, private val journeyId: String) {
    suspend fun invoke(): ZMResponse<Any> = withContext(Dispatchers.IO) {
        try {
            val response = model.drivingApi.splitJourney(journeyId)
            // Code 508 goes to the app's onTokenExpired, and no toast is shown for it.
            if (response.code == 508) {
                MileageApp.getInstance().onTokenExpired()
            } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(response))
            }
            return@withContext response
        } catch (e: Throwable) {
            e.printStackTrace()
            // The first matching type wins. HTTP and connection failures share one message,
            // timeouts and Gson parse errors each get their own, and cancellation gets an empty
            // one.
            var msg = if (e is HttpException || e is ConnectException) {
                "网络连接失败，请稍后尝试"
            } else if (e is SocketTimeoutException) {
                "网络连接超时"
            } else if (e is JsonParseException) {
                "数据解析异常"
            } else if (e is CancellationException) {
                ""
            } else {
                // Any other exception uses its own message, or a fixed placeholder when it has
                // none.
                e.message ?: "No Message Error"
            }
            return@withContext ZMResponse.error(msg)
        }
    }
}
