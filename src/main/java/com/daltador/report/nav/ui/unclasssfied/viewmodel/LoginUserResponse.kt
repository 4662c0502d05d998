/*
 * Loads the logged-in user's info via queryLoginUserInfo, which takes no arguments, and returns it
 * as a ZMResponse of UserInfoData. Server errors are reported through onTokenExpired or a posted
 * ResponseToast but are still passed back, so the caller must check the code itself.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import com.daltador.report.pnetwork.bean.UserInfoData
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

suspend fun loginuserResponse(model: BaseViewModel):
        ZMResponse<UserInfoData> {
    // The try covers both the network call and the code checks. A throw from onTokenExpired or
    // from the handler post therefore also ends up as ZMResponse.error.
    try {
        val response = model.drivingApi.queryLoginUserInfo()
        if (response.code == 508) {
            MileageApp.instance().onTokenExpired()
        } else if (response.code != 200) {
            if (!TextUtils.isEmpty(response.msg)) {
                MileageApp.instance().sHandler.post(ResponseToast(response))
            }
        }
        return response
    } catch (e: Throwable) {
        e.printStackTrace()
        val msg = when (e) {
            is ConnectException,
            is HttpException, -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> e.message ?: "No Message Error"
        }
        return ZMResponse.error(msg)
    }
}
