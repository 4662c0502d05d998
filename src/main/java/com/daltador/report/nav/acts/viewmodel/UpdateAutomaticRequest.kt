/*
 * Performs the automatic-detection update on the IO dispatcher and hands back a ZMResponse. A
 * returned response passes through unchanged after side effects: code 508 calls onTokenExpired,
 * and other non-200 codes may post a ResponseToast. Exceptions thrown by the call are turned into
 * ZMResponse.error.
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
 * 更新自动检测状态请求
 */
class UpdateAutomaticRequest(
    private val viewModel: AppViewModel,
    private val automatic: Int?
) {
    suspend operator fun invoke(): ZMResponse<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = viewModel.drivingApi.updateAutomatic(automatic)
                if (response.code == 508) {
                    MileageApp.getInstance().onTokenExpired()
                } else if (response.code != 200 && !TextUtils.isEmpty(
                        response.msg
                    )
                ) {
                    // A non-200 code whose msg is null or empty returns without any toast.
                    MileageApp.getInstance().sHandler.post(ResponseToast(response))
                }
                response
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Each known exception type gets a fixed message, and cancellation gets an empty
                // one. Other errors use their own message or a fixed fallback.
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
