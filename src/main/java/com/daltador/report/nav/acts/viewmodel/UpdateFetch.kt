/*
 * Asks the server about an update package by posting a JSON body with a fixed app version, the
 * caller's factory string and the android terminal tag. The response is returned as is for
 * updateSuccess to inspect.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * 更新包版本-Model
 */
suspend fun updateFetch(factory: String, model: BaseViewModel): ZMResponse<UpdateBean> {
    val versionName = "1.1.0.8"
    val config = mutableMapOf<String, Any?>()
    config["appversion"] = versionName
    config["factory"] = factory
    config["terminal"] = "android"
    return try {
        // Unlike sendCodeFetch, toJsonBody runs inside the try here, so a serialization failure
        // also ends as an error response.
        val data = model.drivingApi.checkUpdate(model.toJsonBody(config))
        // Code 508 triggers onTokenExpired. Other non-200 codes with a non-empty msg post a
        // ResponseToast, but the response is still returned.
        if (data.code == 508) {
            MileageApp.getInstance().onTokenExpired()
        } else if (data.code != 200 && !TextUtils.isEmpty(data.msg)) {
            MileageApp.getInstance().sHandler.post(ResponseToast(data))
        }
        data
    } catch (e: Throwable) {
        e.printStackTrace();

        val errorMsg: String = when (e) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> e.message ?: "No Message Error"
        }

        ZMResponse.error(errorMsg)
    }
}
