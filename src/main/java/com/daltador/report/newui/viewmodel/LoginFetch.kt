/*
 * Sends a login request on the IO dispatcher and returns a ZMResponse in every case except
 * cancellation. The server code decides the side effect before the response is handed back. Code
 * 508 calls onTokenExpired, and 529 posts DuplicateProcessToast. Any other non-200 code that has a
 * message posts a ResponseToast. Exceptions are logged and become an error response.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils

import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.LoginModel
import com.daltador.report.utils.ResponseToast
import com.daltador.report.utils.DuplicateProcessToast


import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

internal suspend fun loginOnIo(model: AppViewModel, loginType: Int, loginName: String, code: String): ZMResponse<LoginModel> =
  withContext(Dispatchers.IO) {
    // Casting each value to Any makes this a HashMap<String, Any> rather than a narrower common
    // supertype of Int and String.
    val body = model.toJsonBody(hashMapOf("loginType" to (loginType as Any), "loginName" to (loginName as Any), "code" to (code as Any)))
    return@withContext try {
      val response = model.api.login(body)
      if (508 == response.code) {
        MileageApp.getInstance().onTokenExpired()
      } else if (529 == response.code) {
        // Toasts are posted to sHandler rather than run directly on this IO thread.
        MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
      } else if (200 != response.code && !TextUtils.isEmpty(response.msg)) {
        MileageApp.getInstance().sHandler.post(ResponseToast(response))
      }
      response
    } catch (e: CancellationException) {
      throw e
    } catch (throwable: Exception) {
      throwable.printStackTrace()
      // Network, HTTP and JSON failures give an empty message; other exceptions keep their own
      // message, or empty when it is null.
      val message = when (throwable) {
        is HttpException,
        is ConnectException,
        is UnknownHostException,
        is SocketTimeoutException,
        is InterruptedIOException,
        is JsonParseException -> ""
        else -> throwable.message ?: ""
      }
      // Failures are turned into a response with code 110
      ZMResponse.error(message)
    }
  }
