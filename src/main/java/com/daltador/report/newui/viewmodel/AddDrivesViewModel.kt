/*
 * Checks a journey upload, stamps device and type fields on it, and posts it to the server from a
 * coroutine, reporting the outcome through insertResult. On the IO dispatcher the bean is
 * serialized with Gson, converted to a map and wrapped as a JSON body for api.insertJourney.
 * Certain response codes trigger token-expiry handling or toasts posted to the app's handler.
 * Exceptions other than cancellation become ZMResponse.error results, so observers get the
 * response data on success and null otherwise.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.db.bean.UploadBean
import com.daltador.stepcounter.utils.DeviceInfoUtils
import com.daltador.stepcounter.viewmodel.BaseViewModel
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.daltador.stepcounter.core.manager.GeoMath

class AddDrivesViewModel : BaseViewModel() {

    /**
     * Carries the server's Boolean data on success; null means an invalid location, a rejected
     * response or an error.
     */
    val insertResult = SingleLiveEvent<Boolean>()

    fun insertJourney(bean: UploadBean) {
        val startingLocation = bean.startingLocation
        val endLocation = bean.endLocation
        // Both endpoints must parse through GeoMath.parseLocation; if either gives null, no
        // request is sent.
        if (!(GeoMath.parseLocation(startingLocation) != null && GeoMath.parseLocation(endLocation) != null)) {
            insertResult.value = null
            return
        }
            // These writes change the caller's bean before it is serialized below.
            bean.systemVersion = DeviceInfoUtils.getDeviceName()
            bean.startType = 1
            bean.endType = 1

        // b: request block, c: success callback, d: error callback
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    val json = Gson().toJson(bean)
                    // The JSON round trip yields a map keyed by Gson's serialized field names,
                    // which toJsonBody needs.
                    val map = GsonUtils.fromJson(json, Map::class.java) as Map<Any, Any>
                    val body = toJsonBody(map)
                    try {
                        val response = api.insertJourney(body)
                        when {
                            // The response is still returned after this handling, so onSuccess
                            // decides the result from response.success.
                            response.code == 508 -> {
                                MileageApp.instance.onTokenExpired()
                            }

                            response.code == 529 -> {
                                MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            }

                            // A non-200 code with an empty msg shows no toast.
                            response.code != 200 && !TextUtils.isEmpty(response.msg) -> {
                                MileageApp.instance.sHandler.post(ResponseToast(response))
                            }
                        }
                        response
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation propagates instead of being turned
                        // into an error response.
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Network, timeout and parse failures all map to an empty message; any
                        // other exception passes its own message, or empty if it has none.
                        val message = when (e) {
                            is HttpException,
                            is ConnectException,
                            is UnknownHostException,
                                -> ""

                            is SocketTimeoutException,
                            is InterruptedIOException,
                                -> ""

                            is JsonParseException -> ""
                            else -> e.message.orEmpty()
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            onSuccess = { response ->
                if (response.success) insertResult.value =
                    response.data
                else insertResult.value = null
            }
            onError = { insertResult.value = null }
        }
    }
}
