/*
 * Fetches the user's activity info, claims a reward and uploads a score picture, publishing each
 * outcome through a SingleLiveEvent field. Each request runs on the IO dispatcher and reacts to
 * the response status code before returning the response. Any exception other than cancellation is
 * caught and turned into an error response. The onSuccess and onError handlers then write into the
 * matching field, so screens observe those fields instead of calling the API themselves.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.daltador.report.pnetwork.ZMResponse
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.UserActivityInfo
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class VipViewModel : BaseViewModel() {

    /**
     * Receives the outcome of uploadScorePic; the error handler sets it to false.
     */
    val scorePicUploadResult = SingleLiveEvent<Boolean>()
    /**
     * Nullable so that the error handler can publish null when activity info could not be loaded.
     */
    val userActivityInfo = SingleLiveEvent<UserActivityInfo?>()
    val rewardResult = SingleLiveEvent<Boolean>()

    fun getUserActivityInfo() {
        // Runs through latestRequestRunner under the key "activity-info" rather than through
        // viewModelScope.rxLaunch as the other two requests do.
        latestRequestRunner.launchLatest("activity-info") {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.getUserActivityInfo()
                        // Code 508 is checked first, and the else-if chain lets each response
                        // trigger at most one action; a 508 response with a message calls
                        // onTokenExpired and shows no message toast.
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            // Toasts are posted through the app's handler rather than shown from
                            // inside this IO-dispatcher block.
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        // The response is returned whatever its code, so a non-200 reply still
                        // reaches the result handlers as a value after its toast.
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any other failure is turned into an error response
                        val message = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        // HTTP, connection, host lookup, timeout, interrupted I/O and JSON parse
                        // failures all get an empty message; any other exception keeps its own
                        // message, or an empty one when that is null.
                        ZMResponse.error(message)
                    }
                }
            }
            // Publishes only the data payload of the response.
            onSuccess = {
                userActivityInfo.value = it.data
            }
            // Clears the observed value so observers see null on failure.
            onError = {
                userActivityInfo.value = null
            }
        }
    }

    /**
     * Claims the reward with the same status handling and error mapping, reporting the outcome
     * through rewardResult.
     */
    fun getReward() {
        viewModelScope.rxLaunch {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.getReward()
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any other failure is turned into an error response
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
            // ResponsePoster decides what value rewardResult receives from the response.
            onSuccess = {
                ResponsePoster.postResponse(it, rewardResult)
            }
            // Observers receive false on failure.
            onError = {
                rewardResult.value = false
            }
        }
    }

    /**
     * Sends the picture URL under the key "imgUrl" in a JSON body; url may be null.
     */
    fun uploadScorePic(url: String?) {
        viewModelScope.rxLaunch {
            block = {
                withContext(Dispatchers.IO) {
                    val body = toJsonBody(mapOf("imgUrl" to url))
                    try {
                        val response = api.uploadScorePic(body)
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any other failure is turned into an error response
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
            onSuccess = {
                ResponsePoster.postResponse(it, scorePicUploadResult)
            }
            // Observers receive false on failure, matching getReward.
            onError = {
                scorePicUploadResult.value = false
            }
        }
    }
}
