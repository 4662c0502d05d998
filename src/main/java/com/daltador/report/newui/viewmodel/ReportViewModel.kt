/*
 * Requests a report from the server for a date range, either to return its contents or to have it
 * emailed, and publishes the outcome through the SingleLiveEvent fields. Both methods build a
 * ReportCreateBody and call longRunningApi on the IO dispatcher inside rxLaunch with a 120-second
 * timeout. They react to server status codes by expiring the token or posting a toast, and turn
 * any non-cancellation exception into an error response. The loaded report goes to reportInfo and
 * the email result to emailSent.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.ReportBean
import com.daltador.report.pnetwork.bean.ReportCreateBody
import com.daltador.report.pnetwork.bean.ReportInfo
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

class ReportViewModel : BaseViewModel() {
    val reportBean: SingleLiveEvent<ReportBean> = SingleLiveEvent<ReportBean>()
    val emailSent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * Holds the report data from loadMyReport, or null when the request ends in onError.
     */
    val reportInfo: SingleLiveEvent<ReportInfo?> = SingleLiveEvent<ReportInfo?>()

    /**
     * A null type leaves the body's default type in place, so the server receives only the time
     * range.
     */
    fun loadMyReport(type: Int?,startTime: String, endTime: String) {
        viewModelScope.rxLaunch<ZMResponse<ReportInfo>> {
            // Allows 120 * 1000 = 120000 ms for the long-running report request.
            timeout = 120 * 1000L
            block = {
                withContext(Dispatchers.IO) {
                    val createReportBody = ReportCreateBody()
                    createReportBody.startTime = startTime + ""
                    createReportBody.endTime = endTime + ""
                    if (type != null) {
                        createReportBody.type = type
                    }
                    try {
                        // Toasts are posted through sHandler rather than shown directly from this
                        // IO-dispatched block.
                        val zmResponse = longRunningApi.createReport(createReportBody)
                        // 508: token expired, 529: duplicate process, 200: success
                        if (zmResponse.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (zmResponse.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (zmResponse.code != 200 && !TextUtils.isEmpty(zmResponse.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(zmResponse))
                        }
                        // The response is returned whatever its code, after any side effect above.
                        zmResponse
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Network, timeout and JSON parse failures all map to an empty message,
                        // and only other exceptions keep their own message, or empty when it has
                        // none. Example: UnknownHostException gives "", IllegalStateException("x")
                        // gives "x".
                        val msg: String = if (e is HttpException ||
                            e is ConnectException ||
                            e is UnknownHostException
                        ) {
                            ""
                        } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                            ""
                        } else if (e is JsonParseException) {
                            ""
                        } else {
                            e.message ?: ""
                        }
                        // The failure becomes an error ZMResponse returned as the block's value,
                        // so the block does not throw for these exceptions.
                        ZMResponse.error(msg)
                    }

                }
            }
            // it.data may be null, which reportInfo's nullable type allows.
            onSuccess={
                reportInfo.value=it.data
            }
            // Observers see null for any error rxLaunch reports.
            onError = {
                reportInfo.value=null
            }
        }
    }
    /**
     * Follows the same request flow as loadMyReport but calls sendReportEmail, and adds the email
     * only when it is non-null and non-empty.
     */
    fun sendReportToEmail(type: Int?, startTime: String, endTime: String,email:String?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            timeout = 120 * 1000L
            block = {
                withContext(Dispatchers.IO) {
                    val createReportBody = ReportCreateBody()
                    createReportBody.startTime = startTime + ""
                    createReportBody.endTime = endTime + ""
                    if (type != null) {
                        createReportBody.type = type
                    }
                    if(!TextUtils.isEmpty(email)){
                        createReportBody.email=email
                    }

                    try {
                        val zmResponse = longRunningApi.sendReportEmail(createReportBody)
                        // Handles status codes as in loadMyReport: 508 expires the token, 529
                        // shows the duplicate-process toast, and any other non-200 code with a
                        // message shows that message.
                        if (zmResponse.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (zmResponse.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (zmResponse.code != 200 && !TextUtils.isEmpty(
                                zmResponse.msg
                            )
                        ) {
                            MileageApp.instance.sHandler.post(ResponseToast(zmResponse))
                        }
                        zmResponse
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Exceptions map to messages the same way as in loadMyReport.
                        val msg: String = if (e is HttpException ||
                            e is ConnectException ||
                            e is UnknownHostException
                        ) {
                            ""
                        } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                            ""
                        } else if (e is JsonParseException) {
                            ""
                        } else {
                            e.message ?: ""
                        }
                        ZMResponse.error(msg)
                    }

                }
            }
            // A null data field counts as not sent.
            onSuccess={
                emailSent.value=it.data?:false
            }
            // Failures publish false, so observers get a value on both paths.
            onError = {
                emailSent.value=false
            }
        }
    }
}
