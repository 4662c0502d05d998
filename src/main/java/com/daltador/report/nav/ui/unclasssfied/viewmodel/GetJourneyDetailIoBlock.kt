/*
 * Fetches one journey's DrivesDetail through drivingApi.getJourneyDetail and never lets an
 * exception out of the request. A server reply always comes back as is. Before that, code 508
 * calls onTokenExpired and codes other than 508 or 200 may show a toast. A caught Throwable is
 * logged with printStackTrace and replaced by ZMResponse.error<DrivesDetail> carrying a message
 * chosen by its type.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.net.bean.DrivesDetail
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun UnclassifiedViewModel.getJourneyDetailIoBlock(journeyId: String): ZMResponse<DrivesDetail> {
    try {
        val response = drivingApi.getJourneyDetail(journeyId)
        when {
            // Code 508 is checked before 200, and the response still goes back to the caller after
            // onTokenExpired runs.
            response.code == 508 -> {
                MileageApp.instance.onTokenExpired()
                return response
            }

            response.code == 200 -> {
                return response
            }

            else -> {
                if (!TextUtils.isEmpty(response.msg)) {
                    // The toast is handed to sHandler as a Runnable rather than run on the calling
                    // thread. It is only posted when msg is non-null and non-empty.
                    MileageApp.instance.sHandler.post(ResponseToast(response))
                }
                return response
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Example: a SocketTimeoutException gives the timeout message. A RuntimeException("boom")
        // gives "boom", and one with a null message gives "No Message Error".
        val errorMsg = when (e) {
            is ConnectException, is HttpException -> {
                "网络连接失败，请稍后尝试"
            }

            is SocketTimeoutException -> {
                "网络连接超时"
            }

            is JsonParseException -> {
                "数据解析异常"
            }

            is CancellationException -> {
                ""
            }

            else -> {
                e.message ?: "No Message Error"
            }
        }
        return ZMResponse.error<DrivesDetail>(errorMsg)
    }
}
