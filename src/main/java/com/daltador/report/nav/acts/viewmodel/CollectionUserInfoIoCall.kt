/*
 * Sends the device brand and model plus a fixed app version to the collectionUserInfo endpoint and
 * returns a ZMResponse either way: the server reply, or an error response built from the thrown
 * exception.
 */
package com.daltador.report.nav.acts.viewmodel

import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.RequestBody
import retrofit2.HttpException

internal suspend fun collectionUserInfoIoCall(model: AppViewModel): ZMResponse<Any> {
    // Joins brand and model with a hyphen, so brand X and model Y give "X-Y".
    val systemVersion = "${Build.BRAND}-${Build.MODEL}"
    val map: HashMap<String, Any> = hashMapOf(
        "appVersion" to 1108,
        "systemVersion" to systemVersion
    )
    // The body is built before the try, so a failure in toJsonBody propagates instead of becoming
    // an error response.
    val json: RequestBody = model.toJsonBody(map)
    return try {
        val it = model.drivingApi.collectionUserInfo(json)
        // 508: the login token has expired
        if (it.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (it.code != 200) {
            if (!TextUtils.isEmpty(it.msg)) {
                MileageApp.getInstance().sHandler.post(ResponseToast(it))
            }
        }
        it
    } catch (err: Throwable) {
        err.printStackTrace()
        val errMsg: String = when (err) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> (err.message ?: "No Message Error")
        }
        ZMResponse.error(errMsg)
    }
}
