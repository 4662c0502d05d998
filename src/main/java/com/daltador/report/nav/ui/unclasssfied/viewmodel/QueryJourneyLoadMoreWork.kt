/*
 * Fetches one page of journey routes and returns every outcome as a ZMResponse instead of
 * throwing. The request body carries month, year, journey type and the view model's paging state.
 * After the call, a token-expiry code triggers the app callback, and other failures that carry a
 * message post a toast. Exceptions become an error response with a message.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class QueryJourneyLoadMoreWork(
    private val month: Int,
    private val year: Int,
    private val journeyType: String,
    private val usePaging: Boolean,
    private val viewModel: UnclassifiedViewModel
): suspend (CoroutineScope) -> ZMResponse<RouteModel> {
    override suspend fun invoke(scope: CoroutineScope): ZMResponse<RouteModel> {
        val params = LinkedHashMap<String, Any>()
        params["month"] = month
        params["year"] = year
        params["journeyType"] = journeyType
        if (usePaging) {
            // Paging values are read from the view model when invoke runs, so they reflect its
            // state at that moment.
            params["page"] = viewModel.pageIndex
            params["pageSize"] = viewModel.pageSize
        } else {
            // without paging, load up to 200 entries at once
            params["page"] = viewModel.pageIndex
            params["pageSize"] = 200
        }
        val requestBody = viewModel.toJsonBody(params)

        var mErrorMsg: String? = null
        try {
            val journeyZmResponse = viewModel.drivingApi.getJourneyRoutes(requestBody)
            val responseCode = journeyZmResponse.code.toString()
            // 508: the login token has expired
            if ("508" == responseCode) {
                MileageApp.instance().onTokenExpired()
                // Returning before the toast check means a token-expired response never shows a
                // toast.
                return journeyZmResponse
            }

            // Example: code 500 with msg set posts a toast; code 500 with an empty msg, or code
            // 200, posts nothing.
            if (200 != journeyZmResponse.code && !TextUtils.isEmpty(journeyZmResponse.msg)) {
                val messageTask = ResponseToast(journeyZmResponse)
                // Posted to sHandler rather than run here on the IO dispatcher.
                MileageApp.instance().sHandler.post(messageTask)
            }

            return journeyZmResponse

        } catch (t: Throwable) {
            t.printStackTrace()
            // 网络异常的报错
            mErrorMsg = when(t) {
                is HttpException, is ConnectException -> {
                    "网络连接失败，请稍后尝试"
                }
                is SocketTimeoutException -> {
                    "网络连接超时"
                }
                is JsonParseException -> {
                    "数据解析异常"
                }
                is CancellationException -> {
                    ""
                }
                else -> {
                    // Other exceptions keep their own message, with fixed text when it is null.
                    t.message ?: "No Message Error"
                }
            }

            // Returned rather than rethrown, so the block completes normally even when the request
            // fails.
            @Suppress("UNCHECKED_CAST")
            return ZMResponse.error<RouteModel>(mErrorMsg)
        }
    }
}
