/*
 * Fetches a question list and a single question's detail from drivingApi on the IO dispatcher,
 * each inside rxLaunch on viewModelScope. Both requests share one flow. A code of 508 calls the
 * app's token-expiry handler, and any other non-200 code with a non-empty msg posts a
 * ResponseToast through the app's sHandler. The response is returned either way. Any throwable is
 * turned into ZMResponse.error with a message picked by its type, and onSuccess then publishes the
 * payload only when success is true, or null otherwise.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.net.bean.QuestionBean
import com.daltador.report.net.bean.QuestionItemBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class QuestionViewModel : BaseViewModel() {
    /**
     * Receives the records of the question list, or null when the call failed, success was false
     * or data had no records.
     */
    val questionItems = SingleLiveEvent<List<QuestionItemBean>>()
    val questionDetail = SingleLiveEvent<String>()

    fun requestQuestion() {
        rxLaunch<ZMResponse<QuestionBean>>(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = drivingApi.requestQuestions()
                        // The 508 check comes before the generic non-200 check, so an expired
                        // token goes to onTokenExpired and never also posts a toast.
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        // Connection and HTTP failures share one message, and cancellation maps to
                        // an empty message.
                        val error: String = when (throwable) {
                            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
                            is SocketTimeoutException -> "网络连接超时"
                            is JsonParseException -> "数据解析异常"
                            is CancellationException -> ""
                            else -> throwable.message ?: "No Message Error"
                        }
                        // Returning an error response instead of rethrowing lets failures reach
                        // onSuccess as a response rather than onError.
                        ZMResponse.error(error)
                    }
                }
            }
            onSuccess = {
                questionItems.value = if (it.success) {
                    it.data?.records
                } else {
                    null
                }
            }
            onError = {
                questionItems.value = null
            }
        }
    }

    /**
     * Same request flow as requestQuestion, but it passes questionId through and publishes the raw
     * data string.
     */
    fun requestQuestionDetail(questionId: String) {
        rxLaunch<ZMResponse<String>>(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = drivingApi.requestQuestionDetail(questionId)
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        val error: String = when (throwable) {
                            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
                            is SocketTimeoutException -> "网络连接超时"
                            is JsonParseException -> "数据解析异常"
                            is CancellationException -> ""
                            else -> throwable.message ?: "No Message Error"
                        }
                        ZMResponse.error(error)
                    }
                }
            }
            onSuccess = {
                questionDetail.value = if (it.success) {
                    // Can still be null even when success is true, if the response carried no
                    // data.
                    it.data
                } else {
                    null
                }
            }
            onError = {
                questionDetail.value = null
            }
        }
    }
}
