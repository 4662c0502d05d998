/*
 * Logs a user in by filling an RxLaunch's block, success and error callbacks. The block runs on
 * the IO dispatcher: it fetches a public key, encrypts the password with it, and posts a JSON
 * login body. Both calls go through a local wrapper that turns thrown exceptions into error
 * responses. On success the username is stored and the login data goes to the view model's
 * loginResult; a failed response or an error sets it to null.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import com.gyf.cactus.ext.RxLaunch
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.LoginModel
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.entry.DataEncrypt
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.storage.StorageRegistry

/**
 * Serves as the configuration lambda for an RxLaunch typed on the login response, with the
 * credentials captured once per instance.
 */
class LoginRxBlock(
    private val viewModel: AppViewModel,
    private val username: String,
    private val password: String
) : (RxLaunch<ZMResponse<LoginModel>>) -> Unit {

    private val loginType = 1

    override fun invoke(rxLaunch: RxLaunch<ZMResponse<LoginModel>>) {
// ##########            请求组            ##########################################################################################
        rxLaunch.block = suspend {
            withContext(Dispatchers.IO) {
                // 1、获取公钥
                val publicKeyRequest = async {
                    // Because this call goes through the local runCatching, a failure comes back
                    // as an error response instead of a thrown exception.
                    viewModel.runCatching { apiService().getPublicKey() }
                }
                val publicKeyResponse = publicKeyRequest.await()
                val encryPublicKey = publicKeyResponse.data
                // The password is encrypted with whatever key the first response carries in data
                // before it goes into the request map.
                val passwordEncryption = DataEncrypt.encrypt(password, encryPublicKey)
                // 2、登陆请求
                val mapParma = mapOf(
                    "client" to "APP",
                    "loginType" to loginType,
                    "username" to username,
                    "password" to passwordEncryption
                )
                val loginBody = viewModel.toJsonBody(mapParma)
                // As the last expression of withContext, this login response becomes the block's
                // result that is handed to onSuccess.
                viewModel.runCatching { apiService().login(loginBody) }
            }
        }
// ##########           请求成功          ##########################################################################################
        rxLaunch.onSuccess = { responseWrapper: ZMResponse<LoginModel> ->
            if (responseWrapper.success) {
                // 保存用户名（请求成功才保存）
                StorageRegistry.getStorage("key_driving").putString("USER_ACCOUNT_ACCOUNT", username)
                // The username is stored only when the success flag is set; a failed response
                // publishes null, just as onError does.
                viewModel.loginResult.value = responseWrapper.data
            } else
                viewModel.loginResult.value = null
        }
// ##########           请求失败          ##########################################################################################
        rxLaunch.onError = {
            viewModel.loginResult.value = null
        }
    }

    // Runs the request, reports expired tokens and server messages, and turns exceptions into an error response
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> BaseViewModel.runCatching(block: BaseViewModel.() -> ZMResponse<T>): ZMResponse<T> {
        try {
            val response = block()
            // Code 508 calls onTokenExpired and returns at once, so no toast is posted for it.
            if (response.code == 508) {
                MileageApp.instance().onTokenExpired()
                return response
            }
            if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                MileageApp.instance().sHandler.post(ResponseToast(response))
            }
            return response
        } catch (e: Throwable) {
            e.printStackTrace()
            // A SocketTimeoutException gets its own fixed message, a CancellationException gets an
            // empty one, and any other unlisted type falls back to its own message or a default.
            val message = when (e) {
                is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                is CancellationException -> ""
                else -> e.message ?: "No Message Error"
            }
            return ZMResponse.error<T>(message)
        }
    }
}
