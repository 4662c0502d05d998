/*
 * Loads the journey list and summary for a time range and type, and fetches further pages of
 * journey records on demand. queryJourney starts two tagged requests, one for the first page of
 * records and one for the summary, and resets currentPage to 1. queryMore requests currentPage + 1
 * and moves currentPage forward only when that page arrives. Each request builds its JSON body on
 * Dispatchers.IO, reacts to the response code, turns thrown exceptions into an error response, and
 * publishes either the result or null to one of three observable fields.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.DrivesModel
import com.daltador.report.pnetwork.bean.RouteModel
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
import app.storage.StorageRegistry

/**
 * Every failed or unsuccessful request publishes null, so observers must treat null as nothing to
 * show for that query.
 */
class DrivesViewModel : BaseViewModel() {
    /**
     * Holds the first page of records from the latest queryJourney call, copied into a new
     * DrivesModel.
     */
    val journeyData = SingleLiveEvent<DrivesModel?>()
    /**
     * Holds each later page fetched by queryMore, exactly as the server returned it.
     */
    val moreRouteData = SingleLiveEvent<RouteModel?>()
    /**
     * Holds the summary requested alongside the first page in queryJourney.
     */
    val summaryData = SingleLiveEvent<AllMonthDrivesBean?>()

    // 当前页码
    var currentPage = 1
    /**
     * Sent as pageSize in both list requests; currentPage above is the last page loaded, starting
     * at 1.
     */
    var pageSize = 10

    /**
     * 查询行程
     */
    fun queryJourney(startTime: String, endTime: String, type: Int) {
        // The "journey-more" tag is cancelled before the page counter is reset, so a next-page
        // request for the previous query is not left running alongside the new first page.
        cancelRequest("journey-more")
        currentPage = 1
        // Copied into a local so the value the request block captures stays fixed even if the
        // field is reassigned before the block runs.
        val pageSize = pageSize
        // Only the summary request sends this value; the list body carries no user id.
        val userId: Int = StorageRegistry.getStorage("driving").getInt("", 0)
        // The list and summary run under separate tags, so they are launched together here and
        // report their results independently.
        latestRequestRunner.launchLatest<ZMResponse<RouteModel>>("journey-list") {
            block = {
                withContext(Dispatchers.IO) {
                    // The first page is sent as a literal 1, matching the reset of currentPage
                    // above.
                    val body = mapOf(
                        "startTime" to startTime,
                        "endTime" to endTime,
                        "type" to type,
                        "page" to 1,
                        "pageSize" to pageSize
                    ).toJsonBody()
                    try {
                        val response = api.getJourneyList(body)
                        // Checked in order: 508 calls onTokenExpired, 529 posts
                        // DuplicateProcessToast, and any other non-200 code posts a ResponseToast
                        // only when msg is non-empty. In every case the response itself is still
                        // returned.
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
                        // HTTP, connection, host-lookup, timeout, interrupted-IO and JSON parse
                        // failures all map to an empty message. Any other exception keeps its own
                        // message, or an empty one when it has none.
                        val msg = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        // Returning an error response instead of throwing sends these failures to
                        // onSuccess rather than onError.
                        ZMResponse.error(msg)
                    }
                }
            }
            onSuccess = {
                journeyData.value = if (it.success == false) {
                    null
                } else {
                    it.data?.let {
                        DrivesModel().apply {
                            success = true
                            records = it.records.toMutableList()
                            total = it.total
                        }
                    }
                }
            }
            // Clears the list so observers do not keep a result from an earlier query.
            onError = {
                journeyData.value = null
            }
        }
        latestRequestRunner.launchLatest<ZMResponse<AllMonthDrivesBean>>("journey-summary") {
            block = {
                withContext(Dispatchers.IO) {
                    // Unlike the list body, this one includes userId and has no paging fields.
                    val body = mapOf(
                        "startTime" to startTime,
                        "endTime" to endTime,
                        "userId" to userId,
                        "type" to type,
                    ).toJsonBody()
                    try {
                        val response = api.getJourneySummary(body)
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
                        val msg = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        ZMResponse.error(msg)
                    }
                }
            }
            onSuccess = {
                summaryData.value = if(it.success == false) {
                    null
                } else {
                    it.data
                }
            }
            onError = {
                summaryData.value = null
            }
        }
    }

    fun queryMore(startTime: String, endTime: String, type: Int) {
        // Returns at once while the first page or another next page is still running, so
        // currentPage cannot be advanced twice or clash with a reset.
        if (isRequestActive("journey-list") || isRequestActive("journey-more")) {
            return
        }
        // For example, with currentPage at 1 this requests page 2. The number is captured here so
        // the request body and the later update use the same value.
        val page = currentPage + 1
        val pageSize = pageSize

        latestRequestRunner.launchLatest<ZMResponse<RouteModel>>("journey-more") {
            block = {
                withContext(Dispatchers.IO) {
                    val body = mapOf(
                        "startTime" to startTime,
                        "endTime" to endTime,
                        "type" to type,
                        "page" to page,
                        "pageSize" to pageSize
                    ).toJsonBody()
                    try {
                        val response = api.getJourneyList(body)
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
                        val msg = when (e) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        ZMResponse.error(msg)
                    }
                }
            }
            onSuccess = {
                if (it.success && it.data != null) {
                    // currentPage moves only on success. If page 2 fails, currentPage stays at 1
                    // and the next call asks for page 2 again.
                    currentPage = page
                    moreRouteData.value = it.data
                } else {
                    // This branch also covers a successful flag with null data, so observers see
                    // null in both cases.
                    moreRouteData.value = null
                }
            }
            onError = {
                moreRouteData.value = null
            }
        }
    }
}
