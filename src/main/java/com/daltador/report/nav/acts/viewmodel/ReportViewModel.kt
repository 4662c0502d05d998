/*
 * Sends three report requests to the driving API on the IO dispatcher and publishes their outcomes
 * through single-shot events for the UI to observe. Each method builds a request body and calls
 * the API. Code 508 goes to the app's token-expired handler, and any other non-200 response that
 * carries a message is shown as a toast. The method then returns the response. Any exception
 * thrown inside the try is turned into an error response whose message depends on the exception
 * type, so the block returns a ZMResponse instead of throwing. On success, getReport feeds
 * reportInfoEvent, sendReport feeds reportBeanEvent and sendReportToEmailNew feeds emailSentEvent.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.net.bean.ReportBean
import com.daltador.report.net.bean.ReportCreateBody
import com.daltador.report.net.bean.ReportInfo
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * All requests are launched in viewModelScope, so they are tied to this view model's lifetime.
 */
class ReportViewModel : BaseViewModel() {

    /**
     * Set by sendReport to a bean holding the requested year and month on code 200, and to null
     * otherwise. The error path of getReport also sets it to null.
     */
    val reportBeanEvent = SingleLiveEvent<ReportBean?>()

    /**
     * Carries the Boolean data from sendReportToEmailNew, falling back to false when data is null
     * or the error path runs.
     */
    val emailSentEvent = SingleLiveEvent<Boolean>()

    // 获取报告信息
    val reportInfoEvent = SingleLiveEvent<ReportInfo?>()

    /**
     * Creates a report for the given start and end times. onSuccess publishes whatever data the
     * returned response carries, including a response built in the catch branch.
     */
    fun getReport(type: String, startTime: String, endTime: String) {
        viewModelScope.rxLaunch<ZMResponse<ReportInfo>> {
            block = {
                withContext(Dispatchers.IO) {
                    val body = ReportCreateBody().apply {
                        this.startTime = startTime
                        this.endTime = endTime
                    }
                    // Only the two named types set body.type (personal 2, business 1). REPORT_ALL
                    // and any unrecognised string leave the type as ReportCreateBody initialises
                    // it.
                    when (type) {
                        "REPORT_PERSONAL" -> body.type = 2
                        "REPORT_BUSINESS" -> body.type = 1
                        "REPORT_ALL" -> { /* no type */ }
                    }
                    try {
                        val response = drivingApi.createReport(body)
                        // A 508 response triggers only the token-expired handler, with no toast.
                        // Other non-200 codes are toasted only when msg is non-empty, and the
                        // toast is posted through sHandler rather than shown from this IO thread.
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: Throwable) {
                        // Every Throwable is caught, so the block always yields a ZMResponse. The
                        // message is chosen by exception type, and a CancellationException yields
                        // an empty message.
                        e.printStackTrace()
                        // 异常转换为错误响应
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }
            onSuccess = {
                reportInfoEvent.value = it.data
            }
            onError = {
                reportBeanEvent.value = null
            }
        }
    }

    /**
     * Uses -1 to mean "leave out" for year, month and type, and leaves out an empty email. For
     * example, sendReport(-1, 3, -1, "") sends a body holding only userId and month=3.
     */
    fun sendReport(year: Int, month: Int, type: Int, email: String) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    val paramsMap = mutableMapOf<String, Any>()
                    // A missing stored user_id is still sent, as an empty string, instead of being
                    // dropped from the map.
                    val userId = StorageRegistry.getStorage("driving").getString("user_id")
                    paramsMap["userId"] = userId ?: ""
                    if (month != -1) paramsMap["month"] = month
                    if (year != -1) paramsMap["year"] = year
                    if (type != -1) paramsMap["type"] = type
                    if (!TextUtils.isEmpty(email)) paramsMap["email"] = email
                    val body = paramsMap.toJsonBody()
                    try {
                        val response = drivingApi.sendReportBody(body)
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // 异常转换为错误响应
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }
            // Only code 200 produces a ReportBean. It is filled from this call's own year and
            // month arguments, which may be -1, not from the response data.
            onSuccess = {
                if (it.code == 200) {
                    val bean = ReportBean()
                    bean.month = month
                    bean.year = year
                    reportBeanEvent.value = bean
                } else {
                    reportBeanEvent.value = null
                }
            }
            onError = {
                reportBeanEvent.value = null
            }
        }
    }

    /**
     * Builds the body with the same start, end and type rules as getReport, then calls the
     * send-to-email endpoint instead of the create endpoint.
     */
    fun sendReportToEmailNew(type: String, startTime: String, endTime: String, email: String?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    val body = ReportCreateBody().apply {
                        this.startTime = startTime
                        this.endTime = endTime
                    }
                    when (type) {
                        "REPORT_PERSONAL" -> body.type = 2
                        "REPORT_BUSINESS" -> body.type = 1
                        "REPORT_ALL" -> { /* no type */ }
                    }
                    // A null or empty email leaves body.email unset.
                    if (!TextUtils.isEmpty(email)) body.email = email
                    try {
                        val response = drivingApi.sendReportToEmail(body)
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // 异常转换为错误响应
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }
            // A null data field counts as not sent.
            onSuccess = {
                emailSentEvent.value = it.data ?: false
            }
            onError = {
                emailSentEvent.value = false
            }
        }
    }
}
