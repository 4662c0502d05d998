/*
 * Suspend function that fetches user info from model.api and returns the response as is, after
 * reacting to its code. Code 508 calls the app's token-expiry handler, and 529 posts a
 * duplicate-process toast on the app handler. Any other non-200 code with a non-empty message
 * posts a ResponseToast. Unlike the CoreMotion request, it does not switch dispatcher, so the call
 * runs in the caller's context.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UserInfoData
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class UserInfoRequest(
    private val model: AppViewModel,
) : suspend () -> ZMResponse<UserInfoData> {
    override suspend fun invoke(): ZMResponse<UserInfoData> {
        return try {
            val response = model.api.getUserInfo()
            if (response.code == 508) {
                MileageApp.instance.onTokenExpired()
                response
            } else if (response.code == 529) {
                MileageApp.instance.sHandler.post(DuplicateProcessToast)
                response
            } else {
                if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                    MileageApp.instance.sHandler.post(ResponseToast(response))
                }
                response
            }
        } catch (cancel: CancellationException) {
            // Rethrowing keeps cancellation of the calling coroutine from being reported as an
            // error response.
            throw cancel
        } catch (e: Exception) {
            e.printStackTrace()
            // Connection, HTTP, timeout and parse errors map to an empty message; any other
            // exception keeps its message, or empty if it has none.
            val message = when (e) {
                is HttpException, is ConnectException, is UnknownHostException,
                is SocketTimeoutException, is InterruptedIOException -> ""
                is JsonParseException -> ""
                else -> e.message ?: ""
            }
            ZMResponse.error(message)
        }
    }
}
