/*
 * Fetches a user's monthly drive records from drivingApi.getAllMonthDrives and publishes the
 * resulting record lists to observers. Each query reads the user id from the "driving" storage,
 * builds a JSON body, and calls the API on Dispatchers.IO inside rxLaunch on viewModelScope.
 * Exceptions are caught in the block and turned into ZMResponse.error, so they reach onSuccess as
 * an ordinary response. Each query has its own SingleLiveEvent, so month and year results never
 * mix.
 */
package com.daltador.report.nav.ui.months.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.nav.acts.viewmodel.SingleLiveEvent
import com.daltador.report.net.bean.AllMonthDrivesBean
import com.daltador.report.net.bean.AllMonthDrivesItemBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class AllMonthsViewModel : BaseViewModel() {

    /**
     * Gets the records from queryMonthInfo. A null value means an unsuccessful response or an
     * error callback, but a successful response without records also gives null.
     */
    val monthInfoResult = SingleLiveEvent<List<AllMonthDrivesItemBean>?>()
    /**
     * Gets the records from queryAllMonth, with the same null meanings as monthInfoResult.
     */
    val allMonthsResult = SingleLiveEvent<List<AllMonthDrivesItemBean>?>()

    fun queryMonthInfo(year: Int, month: Int) {
        rxLaunch(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    // If no user id is stored, an empty one is sent and the request still goes
                    // out.
                    val userid = StorageRegistry.getStorage("driving").getString("user_id") ?: ""
                    // The API call is the same for both queries; only the keys in this map differ.
                    val map = mapOf("month" to month, "year" to year, "userId" to userid)
                    val body = map.toJsonBody()
                    try {
                        val response = drivingApi.getAllMonthDrives(body)
                        // 508 means the login token has expired
                        if (response.code == 508) {
                            MileageApp.getInstance().onTokenExpired()
                            // Returning here skips the toast check, and onSuccess then receives
                            // this 508 response.
                            return@withContext response
                        }
                        // Only non-200 codes with a non-empty msg are posted. Going through
                        // sHandler runs ResponseToast on that handler's thread instead of
                        // this IO context.
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.getInstance().sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // The cases are checked in order, so HttpException and ConnectException
                        // share one message. Any unmatched throwable uses its own message or the
                        // fixed fallback text.
                        val message = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            // The response's success flag decides whether the records are posted or null is
            // posted.
            onSuccess = { response: ZMResponse<AllMonthDrivesBean> ->
                if (response.success) {
                    monthInfoResult.setValue(response.data?.records)
                } else {
                    monthInfoResult.setValue(null)
                }
            }
            // Posting null here means observers also receive a value when rxLaunch reports an
            // error.
            onError = {
                monthInfoResult.setValue(null)
            }
        }
    }

    /**
     * Follows the same path as queryMonthInfo, but the body carries no "month" key and the result
     * goes to allMonthsResult.
     */
    fun queryAllMonth(year: Int) {
        rxLaunch(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    val userid = StorageRegistry.getStorage("driving").getString("user_id") ?: ""
                    val map = mapOf("year" to year, "userId" to userid)
                    val body = map.toJsonBody()
                    try {
                        val response = drivingApi.getAllMonthDrives(body)
                        // 508 means the login token has expired
                        if (response.code == 508) {
                            MileageApp.getInstance().onTokenExpired()
                            return@withContext response
                        }
                        // Follows the same toast rule as queryMonthInfo: only non-200 codes with a
                        // non-empty msg are shown.
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.getInstance().sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val message = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        // Failures become a ZMResponse here, so they reach onSuccess like a normal
                        // response.
                        ZMResponse.error(message)
                    }
                }
            }
            // The success flag picks between posting data?.records, which may itself be null, and
            // posting null.
            onSuccess = { response: ZMResponse<AllMonthDrivesBean> ->
                if (response.success) {
                    allMonthsResult.setValue(response.data?.records)
                } else {
                    allMonthsResult.setValue(null)
                }
            }
            // Any error reported by rxLaunch clears the year result to null.
            onError = {
                allMonthsResult.setValue(null)
            }
        }
    }
}
