package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AnnouncementResponse
import com.daltador.report.pnetwork.bean.InviteBean
import com.daltador.report.pnetwork.bean.MessageBean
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

class MsgViewModel : BaseViewModel() {

    val messageLiveData = SingleLiveEvent<MessageBean>()

    val messageDetailLiveData = SingleLiveEvent<MessageBean>()

    val joinCompanyLiveData = SingleLiveEvent<Boolean>()

    val readAllLiveData = SingleLiveEvent<Boolean>()

    val inviteLiveData = SingleLiveEvent<InviteBean>()

    val announcementListLiveData = SingleLiveEvent<AnnouncementResponse?>()

    val announcementLiveData = SingleLiveEvent<AnnouncementResponse?>()

    val refuseCompanyLiveData = SingleLiveEvent<Boolean>()
    val readAnnouncementLiveData = SingleLiveEvent<Boolean>()

    var pageNumber: Int = 1
    var pageSize: Int = 20

    fun getAnnouncementList() {
        cancelRequest(KEY_ANNOUNCEMENT_MORE)
        pageNumber = 1
        latestRequestRunner.launchLatest<ZMResponse<AnnouncementResponse>>(KEY_ANNOUNCEMENT_LIST) {
            block = {
                withContext(Dispatchers.IO) {
                    requestAnnouncementPage(1, this@MsgViewModel)
                }
            }
            onSuccess = { response ->
                announcementListLiveData.value =
                    if (response.success) response.data else null
            }
            onError = { announcementListLiveData.value = null }
        }
    }

    fun getAnnouncementMoreList() {
        if (isRequestActive(KEY_ANNOUNCEMENT_LIST) || isRequestActive(KEY_ANNOUNCEMENT_MORE)) {
            return
        }
        val page = pageNumber + 1
        latestRequestRunner.launchLatest<ZMResponse<AnnouncementResponse>>(KEY_ANNOUNCEMENT_MORE) {
            block = {
                withContext(Dispatchers.IO) {
                    requestAnnouncementPage(page, this@MsgViewModel)
                }
            }
        }
    }

    fun getInviteMessage() {
        latestRequestRunner.launchLatest<ZMResponse<InviteBean>>(KEY_INVITE_MESSAGE) {
            block = {
                api.fetchInviteMessage(emptyMap<String, String>().toJsonBody())
            }
            onSuccess = { response ->
                inviteLiveData.postValue(
                    if (response.success) response.data else null
                )
            }
            onError = {
                inviteLiveData.postValue(null)
            }
        }
    }

    fun getNoticeList() {
        cancelRequest(KEY_NOTICE_MORE)
        pageNumber = 1
        latestRequestRunner.launchLatest<ZMResponse<AnnouncementResponse>>(KEY_NOTICE_LIST) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val map = mutableMapOf<String, Int>()
                        map["page"] = pageNumber
                        map["pageSize"] = pageSize
                        val response = api.fetchAnnouncements(map.toJsonBody())
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(
                                response.msg
                            )
                        ) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (exception: CancellationException) {
                        throw exception
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        val message = when (exception) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> exception.message ?: ""
                        }
                        ZMResponse.error(message)
                    }
                }
            }
            onSuccess = { response ->
                announcementLiveData.postValue(
                    if (response.success) {
                        response.data
                    } else {
                        null
                    }
                )
            }
            onError = {
                announcementLiveData.postValue(null)
            }
        }
    }

    fun getNoticeListMore() {
        if (isRequestActive(KEY_NOTICE_LIST) || isRequestActive(KEY_NOTICE_MORE)) {
            return
        }
        val page = pageNumber + 1
        latestRequestRunner.launchLatest<ZMResponse<AnnouncementResponse>>(KEY_NOTICE_MORE) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val map = mutableMapOf<String, Int>()
                        map["page"] = page
                        map["pageSize"] = pageSize
                        val response = api.fetchAnnouncements(map.toJsonBody())
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                        } else if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                        } else if (response.code != 200 && !TextUtils.isEmpty(
                                response.msg
                            )
                        ) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (exception: CancellationException) {
                        throw exception
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        val message = when (exception) {
                            is HttpException, is ConnectException, is UnknownHostException -> ""
                            is SocketTimeoutException, is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> exception.message ?: ""
                        }
                        ZMResponse.error(message)
                    }
                }
            }
        }
    }

    fun joinCompany() {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                showLoadingState?.postValue(LoadingState.LOADING)
                api.acceptCompanyInvite(hashMapOf<String, String>().toJsonBody())
            }
            onSuccess = { response ->
                showLoadingState?.postValue(
                    if (response.success) LoadingState.SUCCESS
                    else LoadingState.FAIL
                )
                joinCompanyLiveData.postValue(response.success)
            }
            onError = {
                showLoadingState?.postValue(LoadingState.FAIL)
                joinCompanyLiveData.postValue(false)
            }
        }
    }

    fun readAllAnnouncement() {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                api.markAllAnnouncementsRead(HashMap<String, String>().toJsonBody())
            }
            onSuccess = { response ->
                if (response.success) {
                    readAllLiveData.postValue(response.data)
                }
            }
            onError = {
                readAllLiveData.postValue(false)
            }
        }
    }

    fun readAnnouncement(id: Int?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                api.markAnnouncementsRead(mutableMapOf("affiche_ids" to listOf(id)).toJsonBody())
            }
            onSuccess = { response ->
                if (response.success) {
                    readAnnouncementLiveData.postValue(response.data)
                }
            }
            onError = {
                readAnnouncementLiveData.postValue(false)
            }
        }
    }

    fun refuseCompanyModel() {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                showLoadingState?.postValue(LoadingState.LOADING)
                api.refuseCompanyInvite(hashMapOf<String, String>().toJsonBody())
            }
            onSuccess = { response ->
                showLoadingState?.postValue(
                    if (response.success) LoadingState.SUCCESS
                    else LoadingState.FAIL
                )
                refuseCompanyLiveData.postValue(response.success)
            }
            onError = {
                showLoadingState?.postValue(LoadingState.FAIL)
                refuseCompanyLiveData.postValue(false)
            }
        }
    }

}

const val KEY_INVITE_MESSAGE = "invite"
const val KEY_ANNOUNCEMENT_LIST = "announcement-list"
const val KEY_ANNOUNCEMENT_MORE = "announcement-more"
const val KEY_NOTICE_LIST = "notice-list"
const val KEY_NOTICE_MORE = "notice-more"
