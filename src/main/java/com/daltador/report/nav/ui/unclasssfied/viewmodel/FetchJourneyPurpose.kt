/*
 * Requests journey purposes from drivingApi with no user argument and returns the server response
 * itself. It first calls onTokenExpired on code 508, or posts a ResponseToast for any other
 * non-200 code that has a msg.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

internal suspend fun fetchJourneyPurpose(model: UnclassifiedViewModel): ZMResponse<JourneyPurposeBean> {
    return try {
        val journeyPurpose = model.drivingApi.queryJourneyPurpose()
        if (journeyPurpose.code == 508) {
            MileageApp.getInstance().onTokenExpired()
            journeyPurpose
        }else{
            if (journeyPurpose.code != 200 && !TextUtils.isEmpty(journeyPurpose.msg)){
                MileageApp.getInstance().sHandler.post(ResponseToast(journeyPurpose))
            }
            journeyPurpose
        }
    } catch (throwable: Throwable) {
        // Rethrowing before printStackTrace keeps cancellation out of the log and out of the error
        // mapping below.
        if (throwable is CancellationException) throw throwable
        throwable.printStackTrace()
        // Every other throwable is caught here; coroutine cancellation is rethrown above.
        val errorMsg = when (throwable) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"

            is SocketTimeoutException -> "网络连接超时"

            is JsonParseException -> "数据解析异常"

            is CancellationException -> ""

            else -> throwable.message ?: "No Message Error"
        }
        // The error response carries only the message text, and HttpException and ConnectException
        // share one text.
        ZMResponse.error(errorMsg)
    }
}
