/*
 * Fetches a user's monthly drive records and publishes them to the screen through two one-shot
 * live events. queryJourney resets paging to the first page and builds a single DrivesModel from
 * three parallel requests: routes, monthly totals and the free-journey limit. queryMore then asks
 * for the following pages of routes on their own. Both calls share the page counter, which
 * fetchRoutes reads when it builds each request. Failures of the count and limit requests come
 * back as error responses instead of exceptions.
 */
package com.daltador.report.nav.ui.drives.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.nav.acts.viewmodel.SingleLiveEvent
import com.daltador.report.nav.ui.unclasssfied.beans.DrivesModel
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.net.bean.AllMonthDrivesBean
import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import manager.LimitManager
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class DrivesViewModel : BaseViewModel() {

    /**
     * Set to null when the combined load throws, or when either the route response or the count
     * response is unsuccessful.
     */
    val journeyResult = SingleLiveEvent<DrivesModel?>()
    val routeResult = SingleLiveEvent<RouteModel?>()

    private var page = 1
    /**
     * fetchRoutes reads page and pageSize when it builds the request, so a page change made by
     * another call before that moment changes what is requested.
     */
    private var pageSize: Int = 10

    fun queryJourney(month: Int, year: Int, journeyType: String) {
        page = 1
        rxLaunch<DrivesModel>(viewModelScope) {
            onSuccess = {
                journeyResult.value = if (it.success) it else null
            }
            onError = {
                journeyResult.value = null
            }
            block = { loadJourney(month, year, journeyType) }
        }
    }

    fun queryMore(month: Int, year: Int, journeyType: String) {
        // The page advances before the request and steps back if the load fails, so the next
        // queryMore requests this page again.
        page += 1
        // The callbacks step back only while page still equals this value. For example, if page 3
        // is requested and fails while page is still 3, page becomes 2; if another call has
        // changed page since, it is left alone.
        val requestedPage = page
        rxLaunch<ZMResponse<RouteModel>>(viewModelScope) {
            onSuccess = {
                if (!it.success && page == requestedPage) page = requestedPage - 1
                routeResult.value = if (it.success) it.data else null
            }
            onError = {
                if (page == requestedPage) page = requestedPage - 1
                routeResult.value = null
            }
            block = {
                withContext(Dispatchers.IO) {
                    fetchRoutes(
                        month,
                        year,
                        journeyType,
                        true
                    )
                }
            }
        }
    }

    // Loads routes, monthly totals and the free journey limit in parallel
    private suspend fun loadJourney(
        month: Int,
        year: Int,
        journeyType: String
    ): DrivesModel = withContext(Dispatchers.IO) {
        val routeDeferred = async { fetchRoutes(month, year, journeyType, true) }
        val countDeferred = async { fetchCount(month, year) }
        val limitDeferred = async { fetchLimit() }

        val model = DrivesModel()
        // All three requests start before the first await, so they run at the same time.
        val routeResp = routeDeferred.await()
        val countResp = countDeferred.await()
        val limitResp = limitDeferred.await()
        // If the limit response has no data, for example after a failure, the limit falls back to
        // 40.
        LimitManager.INSTANCE.setLimit(limitResp.data?.configValue ?: 40)
        model.records = routeResp.data?.records
        model.allMonthDrivesBean = countResp.data
        // The limit response does not count toward success, so a failed limit lookup alone still
        // gives a successful model.
        model.success = routeResp.success && countResp.success
        model.total = routeResp.data?.total ?: 0
        model
    }

    private suspend fun fetchCount(month: Int, year: Int): ZMResponse<AllMonthDrivesBean> {
        // A missing user id is sent as an empty string rather than stopping the request.
        val userId = StorageRegistry.instance.getStorage("driving").getString("user_id") ?: ""
        val params = mapOf("month" to month, "year" to year, "userId" to userId)
        val body = toJsonBody(params)
        return try {
            handleResponse(drivingApi.monthlyCount(body))
        } catch (ex: Throwable) {
            errorResponse(ex)
        }
    }

    private suspend fun fetchLimit(): ZMResponse<LimitBean> {
        return try {
            handleResponse(drivingApi.sysConfig("SYS_FREE_JOURNEY"))
        } catch (ex: Throwable) {
            errorResponse(ex)
        }
    }

    private suspend fun fetchRoutes(
        month: Int,
        year: Int,
        journeyType: String,
        pageParam: Boolean
    ): ZMResponse<RouteModel> {
        val params = mutableMapOf<String, Any>("month" to month, "year" to year, "journeyType" to journeyType)
        if (pageParam) {
            params["page"] = page
            params["pageSize"] = pageSize
        } else {
            // Without paging a single large page is requested
            params["page"] = page
            params["pageSize"] = 200
        }
        val body = toJsonBody(params)
        // Unlike the count and limit requests, this one catches no exception, so a failure passes
        // to the caller.
        return drivingApi.drives(body)
    }

    private fun <T> handleResponse(it: ZMResponse<T>): ZMResponse<T> {
        // The response is returned unchanged in every branch. Code 508 only triggers token expiry,
        // and any other code apart from 200 shows a toast when the message is not empty.
        when {
            it.code == 508 -> {
                MileageApp.getInstance().onTokenExpired()
            }

            it.code != 200 -> {
                if (!TextUtils.isEmpty(it.msg)) {
                    // The toast is posted to the app's handler, so it is shown on that handler's
                    // thread and not on the IO thread that made the request.
                    MileageApp.getInstance().sHandler.post(ResponseToast(it))
                }
            }
        }
        return it
    }

    private fun <T> errorResponse(ex: Throwable): ZMResponse<T> {
        ex.printStackTrace()
        val desc = when (ex) {
            is HttpException, is ConnectException -> "网络连接失败，请稍后尝试"
            is SocketTimeoutException -> "网络连接超时"
            is JsonParseException -> "数据解析异常"
            is CancellationException -> ""
            else -> ex.message ?: "No Message Error"
        }
        return ZMResponse.error(desc)
    }

}
