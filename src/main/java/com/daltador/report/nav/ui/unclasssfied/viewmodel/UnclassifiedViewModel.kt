/*
 * Runs the journey-list and journey-detail network calls for its screens and turns each result
 * into a LiveData value that observers read. Every request goes through a viewModelScope.rxLaunch
 * block that does its work on Dispatchers.IO and then sets a value from onSuccess or onError; a
 * failure usually posts null or false. Paging state lives in pageIndex and pageSize: queryJourney
 * resets or advances pageIndex, and queryJourneyLoadMoreV2 reads it as it stands. A successful
 * load-more also passes the returned user profile to saveUserInfo, which writes it into key-value
 * storage before the result is published.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.gyf.cactus.ext.rxLaunch
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.nav.acts.viewmodel.SingleLiveEvent
import com.daltador.report.pnetwork.api.bean.UnclassifiedModel
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import app.storage.StorageRegistry
import cn.hutool.core.date.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.newui.viewmodel.ResponsePoster
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.net.bean.DetailStatus
import com.daltador.report.net.bean.DrivesDetail
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.pnetwork.rxbean.DetectionBean
import com.daltador.report.pnetwork.bean.UserInfoData

class UnclassifiedViewModel : BaseViewModel() {
    /**
     * Nothing in this class sets journeyLiveData or routeLiveData directly; queryJourney hands
     * this view model to its launch objects.
     */
    val journeyLiveData = SingleLiveEvent<UnclassifiedModel?>()
    val routeLiveData = SingleLiveEvent<RouteModel?>()
    val messageLiveData = SingleLiveEvent<String?>()
    /**
     * Results are keyed by journeyId so the observer can tell which journey the points belong to;
     * a null value means no request was made or it failed.
     */
    val drivingPointsLiveData = SingleLiveEvent<HashMap<String, List<DrivingPoints>>?>()
    val deleteLiveData = SingleLiveEvent<Boolean>()
    val mergeLiveData = SingleLiveEvent<Boolean>()
    val splitLiveData = SingleLiveEvent<Boolean>()
    val journeyDetailLiveData = SingleLiveEvent<DrivesDetail?>()
    val saveStatusLiveData = SingleLiveEvent<DetailStatus?>()
    var journeyPurpose: JourneyPurposeBean? = null

    /**
     * Page numbers start at 1. queryJourney resets or increments this value, while
     * queryJourneyLoadMoreV2 sends it unchanged, so the caller sets it first.
     */
    var pageIndex: Int = 1
    var pageSize: Int = 10

    fun queryJourneyTravel(journeyId: String, pointId: String) {
        // An empty pointId makes no request and posts null at once, the same signal as a failed
        // request.
        if (TextUtils.isEmpty(pointId)) {
            drivingPointsLiveData.setValue(null)
            return
        }
        viewModelScope.rxLaunch<ZMResponse<TravelPoint>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The pointId goes to the server as the "url" field of the JSON body.
                    apiService().queryJourneyTravel(toJsonBody(mapOf("url" to pointId)))
                }
            }
            onSuccess = {
                val points = HashMap<String, List<DrivingPoints>>()
                points[journeyId] = it.data?.records ?: emptyList()
                drivingPointsLiveData.setValue(points)
            }
            onError = { drivingPointsLiveData.setValue(null) }
        }
    }

    fun saveDetailJourney(
        journeyId: String?,
        latitude: Double?,
        longitude: Double?,
        remark: String?,
        imageList: List<String?>?
    ) {
        // The same DetailStatus instance given to saveDetailJourneyRequest is posted on success.
        // There is no onError here, so a failed save posts nothing.
        val status = DetailStatus()
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    // A null journeyId is sent as an empty string, and null entries are removed
                    // from the image list.
                    saveDetailJourneyRequest(journeyId ?: "", latitude, status, longitude, remark, imageList?.filterNotNull())
                }
            }
            onSuccess = { saveStatusLiveData.setValue(status) }
        }
    }

    fun deleteJourney(journeyList: MutableList<String?>?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    val body = toJsonBody(mapOf("journeyList" to journeyList))
                    // Exceptions from the call are caught here and turned into an error response,
                    // so they reach onSuccess as a failed ZMResponse instead of going to onError.
                    try {
                        val response = apiService().deleteJourney(body)
                        // 508: the login token has expired
                        if (response.code == 508) {
                            // Code 508 triggers the app's token-expiry handling with no toast, and
                            // the response is still returned to onSuccess.
                            MileageApp.getInstance().onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            // The toast is posted through the app's handler because this code runs
                            // on an IO thread. It only appears for a non-200 code that has a
                            // non-empty msg.
                            MileageApp.getInstance().sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Each exception type maps to its own message.
                        // java.util.concurrent.CancellationException is the type behind coroutine
                        // cancellation, and it maps to an empty message.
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
            // ResponsePoster turns the response, including the error response built above, into
            // the Boolean for deleteLiveData.
            onSuccess = { ResponsePoster.postResponse(it, deleteLiveData) }
            onError = { deleteLiveData.setValue(false) }
        }
    }

    fun deleteJourneyTravel(travelId: String) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    apiService().deleteJourneyTravel(travelId)
                }
            }
            // On success the deleted travelId is posted so the observer knows which item to drop;
            // null signals failure.
            onSuccess = { messageLiveData.setValue(travelId) }
            onError = { messageLiveData.setValue(null) }
        }
    }

    fun getJourneyDetail(journeyId: String?) {
        viewModelScope.rxLaunch<ZMResponse<DrivesDetail>> {
            block = {
                withContext(Dispatchers.IO) {
                    apiService().getJourneyDetail(journeyId)
                }
            }
            // The value can be null even on success when the response carries no data, so
            // observers cannot tell that case from an error by value alone.
            onSuccess = { journeyDetailLiveData.setValue(it.data) }
            onError = { journeyDetailLiveData.setValue(null) }
        }
    }

    fun mergeJourney(journeyList: List<String?>?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    // Same body shape as deleteJourney: the ids go under "journeyList", and a null
                    // list is sent as a null value.
                    apiService().mergeJourney(toJsonBody(mapOf("journeyList" to journeyList)))
                }
            }
            onSuccess = { ResponsePoster.postResponse(it, mergeLiveData) }
            onError = { mergeLiveData.setValue(false) }
        }
    }

    fun splitJourney(journeyId: String?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    apiService().splitJourney(journeyId)
                }
            }
            onSuccess = { ResponsePoster.postResponse(it, splitLiveData) }
            onError = { splitLiveData.setValue(false) }
        }
    }

    /**
     * Writes profile fields to two storages, "driving" and "key_driving". Email and jpushId are
     * written only when non-empty, so earlier values survive a blank field; every other field is
     * overwritten on each call.
     */
    fun saveUserInfo(userInfoData: UserInfoData) {
        val email = userInfoData.email
        val user_push_open = userInfoData.journeyPushType
        val journey_detection = userInfoData.isRecordJourney
        if (!TextUtils.isEmpty(email)) {
            StorageRegistry.getStorage("driving").putString("user_email", email)
        }
        StorageRegistry.getStorage("driving").putInt("user_push_open", user_push_open)
        StorageRegistry
            .getStorage("key_driving")
            .putBoolean("detection_status", journey_detection == 1)
        val journeyMonthCount = userInfoData.journeyMonthCount
        StorageRegistry
            .getStorage("driving")
            .putInt("journeyMonthCount", journeyMonthCount)
        val userMemberLeve = userInfoData.vipType
        StorageRegistry
            .getStorage("driving")
            .putInt("USER_MEMBER_LEVE", userMemberLeve)
        // The expiry text is parsed into epoch milliseconds; a null vipExpireTime stores 0L.
        val userMemberTime = userInfoData.vipExpireTime?.let { DateUtil.parse(it as CharSequence).time } ?: 0L
        StorageRegistry
            .getStorage("driving")
            .putLong("USER_MEMBER_TIME", userMemberTime)
        val isAllowManualRecord = userInfoData.isAllowManualRecord
        StorageRegistry
            .getStorage("driving")
            .putBoolean("is_allow_manual_record", isAllowManualRecord == 1)
        // The status is read back from "key_driving" just after it was written above, so the event
        // carries the new value. The default of true applies only if the write did not land.
        RxNPBusUtils.post(
            DetectionBean(
                StorageRegistry.getStorage("key_driving")
                    .getBoolean("detection_status", true)
            )
        )
        if (!TextUtils.isEmpty(userInfoData.jpushId)) {
            StorageRegistry.getStorage("driving")
                .putString("user_jpush_id", userInfoData.jpushId)
        }
    }

    /**
     * loadMore asks for the next page, which reaches routeLiveData; otherwise page 1 is loaded
     * again together with the month totals and reaches journeyLiveData.
     */
    fun queryJourney(month: Int, year: Int, loadMore: Boolean = false) {
        if (loadMore) {
            // The increment happens before the launch so the load-more request asks for the next
            // page, for example page 2 after a first load.
            pageIndex++
            rxLaunch(viewModelScope, QueryJourneyLoadMoreLaunch(month, year, true, this))
        } else {
            // A full reload always starts again from page 1.
            pageIndex = 1
            rxLaunch(viewModelScope, QueryJourneyLaunch(month, year, true, this))
        }
    }

    /**
     * 加载更多数据
     */
    fun queryJourneyLoadMoreV2(month: Int, year: Int, journeyType: String) {
        // Four requests run at once: the paged journey list, the month totals, the user limit and
        // the logged-in user. Their results are then combined into one UnclassifiedModel.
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

                    // The month-totals request identifies the user by the stored user_id, and
                    // sends an empty string if none is stored.
                    val allMonthParams = mapOf(
                        "month" to month,
                        "year" to year,
                        "userId" to (StorageRegistry.instance.getStorage("driving")
                            .getString("user_id") ?: "")
                    )
                    val body = toJsonBody(homeParams)
                    val bodyAll = toJsonBody(allMonthParams)
                    // Each async is a child of the withContext scope, so if one request throws,
                    // the others are cancelled and the error goes to onError.
                    val homeDataZmResponse = async { homeDataZmResponse(this@UnclassifiedViewModel, body) }
                    val allMonthDataZmResponse = async { allMonthDataZmResponse(this@UnclassifiedViewModel, bodyAll) }
                    val limitResponse = async { limitResponse(this@UnclassifiedViewModel) }
                    val loginuserResponse = async { loginuserResponse(this@UnclassifiedViewModel) }

                    val allMonthRespone = allMonthDataZmResponse.await()
                    val homeRespone = homeDataZmResponse.await()
                    val limitRespone = limitResponse.await()
                    val loginuser = loginuserResponse.await()
                    val monthData = allMonthRespone.data
                    val routeData = homeRespone.data
                    // When the limit response has no configValue, 40 is stored; for example, a
                    // null data field stores userLimitCount = 40.
                    val userLimitCount: Int = limitRespone.data?.configValue ?: 40
                    StorageRegistry.instance
                        .getStorage("driving")
                        .putInt("userLimitCount", userLimitCount)

                    UnclassifiedModel().apply {
                        routeModel = routeData
                        allMonthDrivesBean = monthData
                        userInfo = loginuser.data
                        // Only the month-totals and journey-list responses decide success; the
                        // limit and user responses do not, so a missing user profile still counts
                        // as a successful result.
                        success = allMonthRespone.success && homeRespone.success
                    }
                }
            }
            onSuccess = { result ->
                if (result.success) {
                    // 需要保存一下数据
                    result.userInfo?.let {
                        // The profile is saved before loadMoreLiveData is set, so observers that
                        // read storage in response already see the new values.
                        saveUserInfo(it)
                    }
                    // This result goes into a plain MutableLiveData, which keeps the last value
                    // for observers that attach later.
                    loadMoreLiveData.value = result
                } else {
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
                            MileageApp.getInstance().onTokenExpired()
                            // On 508 the response returns early with no toast, and onSuccess then
                            // posts null because the response is not a success.
                            return@withContext apiResponse
                        }
                        if (apiResponse.code != 200 && !TextUtils.isEmpty(apiResponse.msg)) {
                            MileageApp.getInstance().sHandler.post(ResponseToast(apiResponse))
                        }
                        // Any other response, whether it succeeded or not, is returned as is for
                        // onSuccess to inspect.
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
                        // Errors come back as a failed response rather than a thrown exception, so
                        // they take the null branch in onSuccess.
                        ZMResponse.error(error)
                    }
                }
            }
            // 解析OSS数据成功
            onSuccess = { apiResponse ->
                if (apiResponse.success) {
                    // The points are keyed by the caller's key, and the list inside the map may be
                    // null if the response had no data.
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
    /**
     * The map's value type allows null, matching the possibly-null list placed in it by
     * queryJourneyOssPoint.
     */
    val ossPointsLiveData = SingleLiveEvent<Map<String, List<TravelPoint>?>>()
}
