/*
 * Calls queryAllMonthDrives on the view model's drivingApi and returns the server's ZMResponse as
 * is, with side effects for non-200 codes. Any throwable from the call is caught and turned into
 * ZMResponse.error. The error message is chosen by exception type, so callers never receive an
 * exception.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.net.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

suspend fun allMonthDataZmResponse(
    model: BaseViewModel,
    body: RequestBody
): ZMResponse<AllMonthDrivesBean> {
    try {
        val response = model.drivingApi.queryAllMonthDrives(body)
        // Code 508 calls onTokenExpired and shows no toast. Any other non-200 code, e.g. 500 with
        // a non-empty msg, posts a ResponseToast. In both cases the response is still returned to
        // the caller.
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
