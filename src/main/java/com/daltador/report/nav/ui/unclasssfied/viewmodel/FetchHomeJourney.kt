/*
 * Loads the home-journey RouteModel for a user from drivingApi and returns the response as it is,
 * with side effects chosen by its code. Code 508 calls onTokenExpired, and other non-200 codes
 * with a msg post a ResponseToast through sHandler. Exceptions other than cancellation are printed
 * and turned into ZMResponse.error, so callers test the returned response instead of catching.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import okhttp3.RequestBody
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

internal suspend fun fetchHomeJourney(model: UnclassifiedViewModel,userId: RequestBody): ZMResponse<RouteModel> {
    return try {
        val homeJourney = model.drivingApi.queryHomeJourney(userId)
        if (homeJourney.code == 508) {
            MileageApp.getInstance().onTokenExpired()
            homeJourney
        }else{
            if (homeJourney.code != 200 && !TextUtils.isEmpty(homeJourney.msg)){
                MileageApp.getInstance().sHandler.post(ResponseToast(homeJourney))
            }
            homeJourney
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        throwable.printStackTrace()
        // Every other throwable is caught here; coroutine cancellation is rethrown to the caller.
        val errorMsg = when (throwable) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"

            is SocketTimeoutException -> "网络连接超时"

            is JsonParseException -> "数据解析异常"

            is CancellationException -> ""

            else -> throwable.message ?: "No Message Error"
        }
        ZMResponse.error(errorMsg)
    }
}
