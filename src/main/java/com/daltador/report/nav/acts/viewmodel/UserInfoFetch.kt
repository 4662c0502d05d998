/*
 * Fetches user info on the IO dispatcher and returns every outcome as a ZMResponse. A server reply
 * is returned as it is, after side effects that depend on its code. Any thrown error becomes
 * ZMResponse.error, with a message chosen by the exception type.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import com.daltador.report.pnetwork.bean.UserInfoData
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun BaseViewModel.fetchUserInfo(): ZMResponse<UserInfoData> =
    withContext(Dispatchers.IO) {
        try {
            val response = drivingApi.getUserInfo()
            // Code 508 calls onTokenExpired. Any other non-200 code shows a toast through
            // sHandler, but only when msg is non-empty.
            if (508 == response.code) {
                MileageApp.getInstance().onTokenExpired()
            } else if (200 != response.code && !TextUtils.isEmpty(response.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(response))
            }
            response
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            var message = ""
            // Cancellation is checked after the network and parse cases, so it gives an empty
            // message. Any other error uses its own message, or a fixed text if it has none.
            val isCancellation = throwable is CancellationException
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
