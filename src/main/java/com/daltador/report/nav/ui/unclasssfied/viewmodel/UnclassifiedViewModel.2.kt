package com.daltador.report.nav.ui.unclasssfied.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.nav.acts.viewmodel.BaseViewModel
import com.daltador.report.newui.viewmodel.ResponsePoster
import com.daltador.report.nav.acts.viewmodel.SingleLiveEvent
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.bean.UnclassifiedModel
import com.daltador.report.net.bean.DetailStatus
import com.daltador.report.net.bean.DrivesDetail
import com.daltador.report.net.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.net.rxbean.DetectionBean
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import com.daltador.report.pnetwork.bean.UserInfoData
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class UnclassifiedViewModel : BaseViewModel() {
    val journeyLiveData = SingleLiveEvent<UnclassifiedModel?>()
    val loadMoreLiveData = SingleLiveEvent<UnclassifiedModel?>()
    val routeLiveData = SingleLiveEvent<RouteModel?>()
    val messageLiveData = SingleLiveEvent<String?>()
    val drivingPointsLiveData = SingleLiveEvent<HashMap<String?, List<DrivingPoints?>?>?>()
    val ossPointsLiveData = SingleLiveEvent<HashMap<String?, List<TravelPoint?>?>?>()
    val deleteLiveData = SingleLiveEvent<Boolean>()
    val mergeLiveData = SingleLiveEvent<Boolean>()
    val splitLiveData = SingleLiveEvent<Boolean>()
    val journeyDetailLiveData = SingleLiveEvent<DrivesDetail?>()
    val saveStatusLiveData = SingleLiveEvent<DetailStatus?>()
    var journeyPurpose: JourneyPurposeBean? = null

    var pageIndex: Int = 1
    var pageSize: Int = 10

    fun queryJourneyOssPoint(journeyId: String, pointId: String) {
        // With an empty pointId no request is made, and observers get null straight away.
        if (TextUtils.isEmpty(pointId)) {
            ossPointsLiveData.setValue(null)
            return
        }
        viewModelScope.a<ZMResponse<List<TravelPoint>>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().queryJourneyOssPoint(toJsonBody(mapOf("url" to pointId)))
                }
            }
            b = {
                val points = HashMap<String?, List<TravelPoint?>?>()
                points[journeyId] = it.data
                ossPointsLiveData.setValue(points)
            }
            c = { ossPointsLiveData.setValue(null) }
        }
    }

    fun queryJourneyTravel(journeyId: String, pointId: String) {
        if (TextUtils.isEmpty(pointId)) {
            drivingPointsLiveData.setValue(null)
            return
        }
        viewModelScope.a<ZMResponse<TravelPoint>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().queryJourneyTravel(toJsonBody(mapOf("url" to pointId)))
                }
            }
            b = {
                val points = HashMap<String?, List<DrivingPoints?>?>()
                points[journeyId] = it.data?.drivingPoints
                drivingPointsLiveData.setValue(points)
            }
            c = { drivingPointsLiveData.setValue(null) }
        }
    }

    fun saveDetailJourney(
        journeyId: String?,
        latitude: Double?,
        longitude: Double?,
        remark: String?,
        imageList: List<String?>?
    ) {
        // This status is created before the request and posted as it is, with nothing copied from
        // the response.
        val status = DetailStatus()
        viewModelScope.a<ZMResponse<Any>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().saveDetailJourney(journeyId, latitude, longitude, remark, imageList)
                }
            }
            b = { saveStatusLiveData.setValue(status) }
        }
    }

    fun deleteJourney(journeyList: MutableList<String?>?) {
        viewModelScope.a<ZMResponse<Any>> {
            a = {
                withContext(Dispatchers.IO) {
                    // The ids are sent wrapped in a JSON-style body under the key "journeyList",
                    // not as a bare list like mergeJourney.
                    val body = createRequestBody(mapOf("journeyList" to journeyList))
                    try {
                        val response = apiService().deleteJourney(body)
                        // 508: the login token has expired
                        if (response.code == 508) {
                            MileageApp.getInstance().onTokenExpired()
                        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            // This block runs on Dispatchers.IO, so the message task is posted to
                            // the app's sHandler instead of being run here.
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
                        ZMResponse.error(message)
                    }
                }
            }
            b = { ResponsePoster.postResponse(it, deleteLiveData) }
            c = { deleteLiveData.setValue(false) }
        }
    }

    fun deleteJourneyTravel(travelId: String) {
        viewModelScope.a<ZMResponse<Any>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().deleteJourneyTravel(travelId)
                }
            }
            // Observers get the travelId itself back from this block, and null from the other.
            b = { messageLiveData.setValue(travelId) }
            c = { messageLiveData.setValue(null) }
        }
    }

    fun getJourneyDetail(journeyId: String?) {
        viewModelScope.a<ZMResponse<DrivesDetail>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().getJourneyDetail(journeyId)
                }
            }
            b = { journeyDetailLiveData.setValue(it.data) }
            c = { journeyDetailLiveData.setValue(null) }
        }
    }

    fun mergeJourney(journeyList: List<String?>?) {
        viewModelScope.a<ZMResponse<Any>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().mergeJourney(toJsonBody(mapOf("journeyList" to journeyList)))
                }
            }
            b = { ResponsePoster.postResponse(it, mergeLiveData) }
            c = { mergeLiveData.setValue(false) }
        }
    }

    fun splitJourney(journeyId: String?) {
        viewModelScope.a<ZMResponse<Any>> {
            a = {
                withContext(Dispatchers.IO) {
                    apiService().splitJourney(journeyId)
                }
            }
            b = { ResponsePoster.postResponse(it, splitLiveData) }
            c = { splitLiveData.setValue(false) }
        }
    }

    companion object {
        @JvmStatic
        fun saveUserInfo(unclassifiedViewModel: UnclassifiedViewModel, userInfoData: UserInfoData) {
            val email = userInfoData.email
            val user_push_open = userInfoData.journeyPushType
            val journey_detection = userInfoData.isRecordJourney
            // Email and jpushId are written only when non-empty, so an empty value from the server
            // keeps the stored one.
            if (!TextUtils.isEmpty(email)) {
                StorageRegistry.getStorage("driving").putString("user_email", email)
            }
            StorageRegistry.getStorage("driving").putInt("user_push_open", user_push_open)
            // The detection flag lives in the "key_driving" prefs, not "driving". Only the value 1
            // stores true.
            StorageRegistry
                .getStorage("key_driving")
                .putBoolean("detection_status", journey_detection == 1)
            val journeyMonthCount = userInfoData.journeyMonthCount
            StorageRegistry
                .getStorage("driving")
                .putInt("journeyMonthCount", journeyMonthCount)
            val userMemberLeve = userInfoData.memberLeve
            StorageRegistry
                .getStorage("driving")
                .putInt("USER_MEMBER_LEVE", userMemberLeve)
            val userMemberTime = userInfoData.memberTime
            StorageRegistry
                .getStorage("driving")
                .putLong("USER_MEMBER_TIME", userMemberTime)
            val isAllowManualRecord = userInfoData.isAllowManualRecord
            StorageRegistry
                .getStorage("driving")
                .putBoolean("is_allow_manual_record", isAllowManualRecord == 1)
            // The posted flag is read back from "key_driving" after the write above. The default
            // of true applies only if that key is missing.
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

        @JvmStatic
        fun queryJourneyLoadMore(
            unclassifiedViewModel: UnclassifiedViewModel,
            year: Int,
            month: Int
        ) {
            // pageIndex is advanced before the request is built, so it asks for the next page:
            // after queryJourney sets it to 1, the first load-more requests page 2 and the next
            // one page 3.
            unclassifiedViewModel.pageIndex++
            unclassifiedViewModel.viewModelScope.a<ZMResponse<UnclassifiedModel>> {
                a = {
                    withContext(Dispatchers.IO) {
                        unclassifiedViewModel.apiService().queryJourney(
                            year,
                            month,
                            unclassifiedViewModel.pageIndex,
                            unclassifiedViewModel.pageSize,
                            true
                        )
                    }
                }
                b = { unclassifiedViewModel.loadMoreLiveData.setValue(it.data) }
                c = { unclassifiedViewModel.loadMoreLiveData.setValue(null) }
            }
        }

        @JvmStatic
        fun queryJourney(
            unclassifiedViewModel: UnclassifiedViewModel,
            year: Int,
            month: Int
        ) {
            // A fresh query always starts again at page 1, so a later load-more continues from
            // page 2.
            unclassifiedViewModel.pageIndex = 1
            unclassifiedViewModel.viewModelScope.a<ZMResponse<UnclassifiedModel>> {
                a = {
                    withContext(Dispatchers.IO) {
                        unclassifiedViewModel.apiService().queryJourney(
                            year,
                            month,
                            unclassifiedViewModel.pageIndex,
                            unclassifiedViewModel.pageSize,
                            true
                        )
                    }
                }
                b = { unclassifiedViewModel.journeyLiveData.setValue(it.data) }
                c = { unclassifiedViewModel.journeyLiveData.setValue(null) }
            }
        }
    }
}
