/*
 * Sends common-address list, add, delete and update requests to the server on the IO dispatcher
 * and reports each outcome through event fields that the UI observes. Every request body follows
 * the same steps: call the API, post a notice or a token-expiry call for chosen response codes,
 * and return the response. Any non-cancellation exception is turned into an error response that is
 * returned as a normal value. The list call goes through a keyed latest-request runner, while the
 * three write calls each start through rxLaunch on viewModelScope.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AddressClassifiedBody
import com.daltador.report.pnetwork.bean.CommonAddressBean
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.viewmodel.BaseViewModel
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class AddressViewModel : BaseViewModel() {

    /**
     * Receives the address list on success, and null when the response is unsuccessful or the
     * runner's error path fires.
     */
    val commonAddresses = SingleLiveEvent<List<CommonAddressBean>?>()
    /**
     * Shared by addAddress and updateAddress, so an observer cannot tell which of the two produced
     * a given result.
     */
    val saveResult = SingleLiveEvent<Boolean>()
    private val reservedEvent = SingleLiveEvent<Boolean>()
    val deleteResult = SingleLiveEvent<Boolean>()

    /** 获取常用地址 */
    fun loadCommonAddresses(type: Int) {
        // Every list load uses the key "address-list", so calls made with different type values
        // share one key.
        latestRequestRunner.launchLatest("address-list") {
            block = {
                withContext(Dispatchers.IO) {
                    // Built outside the try, so a failure in toJsonBody is not turned into an
                    // error response and escapes to the runner instead.
                    val requestBody = toJsonBody(mapOf("type" to type))
                    try {
                        val response = api.getCommonAddress(requestBody)
                        when {
                            // The when takes only the first match, so a 508 or 529 response never
                            // also gets a ResponseToast, even if its msg is set.
                            response.code == 508 -> MileageApp.instance.onTokenExpired()
                            response.code == 529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            // TextUtils.isEmpty is true for null or "", so a code of 500 with msg
                            // "x" posts a toast, while 500 with no msg posts nothing.
                            response.code != 200 && !TextUtils.isEmpty(response.msg) ->
                                MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        // The coroutine CancellationException is this same type, so rethrowing it
                        // keeps job cancellation working; without this catch, the Exception branch
                        // below would swallow cancellation and return an error response.
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // HTTP, connection, unknown-host, timeout, interrupted-I/O and JSON-parse
                        // failures all give an empty message, and any other exception gives its
                        // own message, or "" if that is null.
                        val message = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        // Returned as a value, so for these exceptions the block still ends
                        // normally and the result goes to onSuccess rather than onError.
                        ZMResponse.error(message)
                    }
                }
            }
            // The body here may be a real response or the error response built above; both are
            // judged only by body.success.
            onSuccess = { body ->
                commonAddresses.value = if (body.success) body.data else null
            }
            onError = { commonAddresses.value = null }
        }
    }

    /** 添加地址 */
    fun addAddress(body: AddressClassifiedBody) {
        // The add, delete and update blocks repeat the list block's code handling and exception
        // mapping; a change to one needs the same change in the others.
        rxLaunch(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.addAddress(body)
                        when {
                            response.code == 508 -> MileageApp.instance.onTokenExpired()
                            response.code == 529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            response.code != 200 && !TextUtils.isEmpty(response.msg) ->
                                MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            // ResponsePoster decides what value saveResult receives from the response; onError
            // below only sets false.
            onSuccess = { response -> ResponsePoster.postResponse(response, saveResult) }
            onError = { saveResult.value = false }
        }
    }

    /** 删除地址 */
    fun deleteAddress(id: Int?) {
        rxLaunch(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        // id is passed through as given, including null.
                        val response = api.deleteAddress(id)
                        when {
                            response.code == 508 -> MileageApp.instance.onTokenExpired()
                            response.code == 529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            response.code != 200 && !TextUtils.isEmpty(response.msg) ->
                                MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            // Delete results go only to deleteResult, apart from the save results.
            onSuccess = { response -> ResponsePoster.postResponse(response, deleteResult) }
            onError = { deleteResult.value = false }
        }
    }

    /** 更新地址 */
    fun updateAddress(body: AddressClassifiedBody) {
        rxLaunch(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.updateAddress(body)
                        when {
                            response.code == 508 -> MileageApp.instance.onTokenExpired()
                            response.code == 529 -> MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            response.code != 200 && !TextUtils.isEmpty(response.msg) ->
                                MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            // Update reuses saveResult, the same field that addAddress posts to.
            onSuccess = { response -> ResponsePoster.postResponse(response, saveResult) }
            onError = { saveResult.value = false }
        }
    }
}
