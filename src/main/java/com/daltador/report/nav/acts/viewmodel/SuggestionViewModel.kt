/*
 * Sends feedback text, with optional image files, as a multipart request and reports the outcome
 * through a one-shot event. submitSuggestion builds the image parts and runs the upload on the IO
 * dispatcher inside rxLaunch. Any thrown error becomes an error response, and the code and message
 * are posted to submitResult. Code 508 is passed to the app's token-expiry handler, and other
 * failures that carry a message are posted to the app handler as a ResponseToast.
 */
package com.daltador.report.nav.acts.viewmodel

import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import android.text.TextUtils
import com.daltador.report.newui.viewmodel.ResponsePoster
import com.daltador.report.nav.acts.ServerException
import java.util.AbstractMap.SimpleEntry

class SuggestionViewModel : BaseViewModel() {

    /**
     * Key is the response code and value its message; onError sends ServerException.NETWORK_ERROR
     * with an empty message.
     */
    val submitResult = SingleLiveEvent<Map.Entry<Int, String?>>()

    /** Sends the feedback text with the picked image, if any. */
    fun saveImgAndFeedback(reason: String, path: String?) = submitSuggestion(null, reason, listOfNotNull(path))

    fun submitSuggestion(phone: String?, context: String?, images: List<String>?) {
        // For null or empty images the list holds one empty placeholder part, so parts stays
        // non-null; it is only empty when every given path is missing.
        var parts: ArrayList<MultipartBody.Part>? = buildImageParts(images)
        // no existing image file could be attached, so send the request without parts
        if (buildImageParts(images).isEmpty()) {
            parts = null
        }

        rxLaunch(viewModelScope) {

            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val codeParams = mapOf(
                            "context" to (context ?: ""),
                            "phone" to (phone ?: ""),
                        )

                        // A null parts becomes an empty list, so addSuggestion always gets a list.
                        val finalParts = parts ?: arrayListOf()
                        var result: ZMResponse<Any> =
                            apiService().addSuggestion(codeParams, finalParts)

                        // The response is still returned after token expiry, so observers also see
                        // code 508.
                        if (result.code == 508) {

                            MileageApp.instance().onTokenExpired()

                        } else if (result.code != 200 && !TextUtils.isEmpty(result.msg)) {
                            MileageApp.instance().sHandler
                                .post(ResponseToast(result))
                        }

                        result
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        // Cancellation maps to an empty message; unknown errors use their own
                        // message or a fixed fallback.
                        val errorMsg = when (t) {
                            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
                            is SocketTimeoutException -> "网络连接超时"
                            is JsonParseException -> "数据解析异常"
                            is CancellationException -> ""
                            else -> t.message ?: "No Message Error"
                        }
                        // Returned as the block's result instead of being rethrown.
                        ZMResponse.error(errorMsg)
                    }
                }
            }


            onSuccess = {
                submitResult.value = SimpleEntry(it.code, it.msg)
            }

            onError = {
                submitResult.value = SimpleEntry(ServerException.NETWORK_ERROR, "")
            }

        }
    }

    fun buildImageParts(images: List<String>?): ArrayList<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        // One name is shared by every part in a call, so two images both go out under the same
        // name.
        val filename = UUID.randomUUID().toString() + ".jpg"
        if (images == null || images.isEmpty()) {
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "")
            val item = MultipartBody.Part.createFormData("file", filename, requestBody)
            parts.add(item)
        } else {

            images.forEach { path ->
                val file = File(path)
                // Paths with no file behind them are skipped without any error.
                if(file.exists()) {
                    val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    val item = MultipartBody.Part.createFormData("file", filename, requestBody)
                    parts.add(item)
                }

            }
        }
        return parts
    }

}
