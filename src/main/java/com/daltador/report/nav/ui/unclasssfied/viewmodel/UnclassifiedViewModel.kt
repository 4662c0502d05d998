package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.gyf.cactus.ext.rxLaunch
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.nav.acts.viewmodel.SingleLiveEvent
import com.daltador.report.pnetwork.bean.UnclassifiedModel
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class UnclassifiedViewModel : BaseViewModel() {

    /**
     * 加载更多数据
     */
    fun queryJourneyLoadMoreV2(month: Int, year: Int, journeyType: String) {
        viewModelScope.rxLaunch<UnclassifiedModel> {
            // 请求数据并发请求
            block = {
                withContext(Dispatchers.IO) {
                    val homeParams = mapOf(
                        "month" to month,
                        "year" to year,
                        "journeyType" to journeyType,
                        "page" to pageIndex,
                        "pageSize" to pageSize
                    )

                    val allMonthParams = mapOf(
                        "month" to month,
                        "year" to year,
                        "userId" to (StorageRegistry.instance.getStorage("driving")
                            .getString("user_id") ?: "")
                    )
                    val body = toJsonBody(homeParams)
                    val bodyAll = toJsonBody(allMonthParams)
                    val homeDataZmResponse = async { this@UnclassifiedViewModel.homeDataZmResponse(body) }
                    val allMonthDataZmResponse = async { this@UnclassifiedViewModel.allMonthDataZmResponse(bodyAll) }
                    val limitResponse = async { this@UnclassifiedViewModel.limitResponse() }
                    val loginuserResponse = async { this@UnclassifiedViewModel.loginuserResponse() }

                    // All four requests are started before any await, so they run at the same time
                    // and the await order does not change the total wait. If any one of them
                    // throws, the whole block fails.
                    val allMonthRespone = allMonthDataZmResponse.await()
                    val homeRespone = homeDataZmResponse.await()
                    val limitRespone = limitResponse.await()
                    val loginuser = loginuserResponse.await()
                    val monthData = allMonthRespone.data
                    val routeData = homeRespone.data
                    // Falls back to 40 when the limit response has no data or no configValue. The
                    // value is written to prefs on every load, including the fallback.
                    val userLimitCount: Int = limitRespone.data?.configValue ?: 40
                    StorageRegistry.instance
                        .getStorage("driving")
                        .putInt("userLimitCount", userLimitCount)

                    UnclassifiedModel().apply {
                        routeModel = routeData
                        allMonthDrivesBean = monthData
                        userInfo = loginuser.data
                        // Only the month and page results decide success. A failed limit or
                        // login-user call still gives a successful model.
                        success = allMonthRespone.success && homeRespone.success
                    }
                }
            }
            onSuccess = { result ->
                if (result.success) {
                    // 需要保存一下数据
                    result.userInfo?.let {
                        saveUserInfo(it)
                    }
                    loadMoreLiveData.value = result
                } else {
                    // A null value tells observers that the load failed.
                    loadMoreLiveData.value = null
                }
            }
            onError = { loadMoreLiveData.value = null }
        }
    }

    fun queryJourneyOssPoint(key: String, value: String) {
        viewModelScope.rxLaunch<ZMResponse<List<TravelPoint>>> {
            block = {
                withContext(Dispatchers.IO) {
                    val body = toJsonBody(mapOf("url" to value))
                    try {
                        val apiResponse = drivingApi.queryJourneyOssPoint(body)
                        // 令牌过期
                        if (apiResponse.code == 508) {
                            // Code 508 returns the response straight away, so no error message is
                            // posted for an expired token.
                            MileageApp.getInstance().onTokenExpired()
                            return@withContext apiResponse
                        }
                        // A message is posted only for a non-200 code that has a non-empty msg. A
                        // failure with an empty msg stays silent.
                        if (apiResponse.code != 200 && !TextUtils.isEmpty(apiResponse.msg)) {
                            MileageApp.getInstance().sHandler.post(ResponseToast(apiResponse))
                        }
                        apiResponse
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val error = when (e) {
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
                                e.message ?: "No Message Error"
                            }
                        }
                        ZMResponse.error(error)
                    }
                }
            }
            // 解析OSS数据成功
            onSuccess = { apiResponse ->
                if (apiResponse.success) {
                    // The result is keyed by the caller's key so observers can tell which request
                    // these points belong to. The list itself may be null.
                    val map = hashMapOf(key to apiResponse.data)
                    ossPointsLiveData.value = map
                } else {
                    ossPointsLiveData.value = null
                }
            }
            // 解析OSS数据异常
            onError = { ossPointsLiveData.value = null }
        }
    }

    /** LiveData */
    val loadMoreLiveData = MutableLiveData<UnclassifiedModel?>()
    val ossPointsLiveData = SingleLiveEvent<Map<String, List<TravelPoint>?>>()
}
