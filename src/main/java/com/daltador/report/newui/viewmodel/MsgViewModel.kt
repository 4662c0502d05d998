package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import app.storage.StorageRegistry
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.bean.Records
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

/**
 *
 * 消息
 */
public class MsgViewModel : BaseViewModel() {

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

    fun loadAnnouncementList() {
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

    fun loadMoreAnnouncements() {
        if (isRequestActive(KEY_ANNOUNCEMENT_LIST) || isRequestActive(KEY_ANNOUNCEMENT_MORE)) {
            return
        }
        val page = pageNumber + 1
        latestRequestRunner.launchLatest(KEY_ANNOUNCEMENT_MORE, AnnouncementMoreListLaunch(page, this))
    }

    fun loadInviteMessage() {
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

    fun loadNoticeList() {
        cancelRequest(KEY_NOTICE_MORE)
        pageNumber = 1
        latestRequestRunner.launchLatest(KEY_NOTICE_LIST, NoticeListLaunch(this))
    }

    fun loadMoreNotices() {
        if (isRequestActive(KEY_NOTICE_LIST) || isRequestActive(KEY_NOTICE_MORE)) {
            return
        }
        latestRequestRunner.launchLatest(KEY_NOTICE_MORE, NoticeListMoreLaunch(pageNumber + 1, this))
    }

    fun joinCompany() {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = JoinCompanyRequest(this@MsgViewModel)
            onSuccess = JoinCompanyResponseHandler(this@MsgViewModel)
            onError = JoinCompanyErrorHandler(this@MsgViewModel)
        }
    }

    fun refuseCompany() {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = { refuseCompanyRequest(this@MsgViewModel) }
            onSuccess = MsgViewModelRefuseCompanySuccess(this@MsgViewModel)
            onError = MsgViewModelRefuseCompanyError(this@MsgViewModel)
        }
    }

    /** A home journey that belongs to a company driver's account reloads the company journey lists ("7"). */
    fun refreshCompanyJourney(record: Records) {
        if (record.status != null && StorageRegistry.getStorage("driving").getInt("company_driver", 0) == 1) {
            RxNPBusUtils.post("7")
        }
    }

    fun readAllAnnouncements() {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = { readAllAnnouncementRequest() }
            onSuccess = { onReadAllAnnouncementResult(it) }
            onError = { onReadAllAnnouncementError(it) }
        }
    }

    fun markRead(id: Int?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = { readAnnouncementRequest(id) }
            onSuccess = { onReadAnnouncementResult(it) }
            onError = { onReadAnnouncementError(it) }
        }
    }

    private fun errorOf(
        exception: Exception,
    ): ZMResponse<Boolean> {
        exception.printStackTrace()
        val msg = when (exception) {
            is HttpException, is ConnectException, is UnknownHostException -> ""
            is SocketTimeoutException, is InterruptedIOException -> ""
            is JsonParseException -> ""
            else -> exception.message ?: ""
        }
        return ZMResponse.error(msg)
    }

    private fun handleResponse(response: ZMResponse<Boolean>): ZMResponse<Boolean> {
        if (response.code == 508) {
            //token失效
            MileageApp.getInstance().onTokenExpired()
        } else if (response.code == 529) {
            MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
        } else if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
            //请求接口失败提示
            MileageApp.getInstance().sHandler.post(ResponseToast(response))
        }
        return response
    }

    private suspend fun requestInIo(
        block: suspend () -> ZMResponse<Boolean>,
    ): ZMResponse<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                handleResponse(block.invoke())
            } catch (e: CancellationException) {
                //抛出取消异常
                throw e
            } catch (e: Exception) {
                errorOf(e)
            }
        }

    private suspend fun readAllAnnouncementRequest(): ZMResponse<Boolean> = requestInIo {
        api.readAllAnnouncement()
    }

    private suspend fun readAnnouncementRequest(id: Int?): ZMResponse<Boolean> = requestInIo {
        api.readAnnouncement(id)
    }

    private fun onReadAllAnnouncementResult(it: ZMResponse<Boolean>) {
        if (it.success) {
            readAnnouncementLiveData.value = it.data ?: false
        } else {
            readAnnouncementLiveData.value = false
        }
    }

    private fun onReadAllAnnouncementError(it: Throwable) {
        readAnnouncementLiveData.value = false
    }

    private fun onReadAnnouncementResult(it: ZMResponse<Boolean>) {
        if (it.success) {
            refuseCompanyLiveData.value = it.data ?: false
        } else {
            refuseCompanyLiveData.value = false
        }
    }

    private fun onReadAnnouncementError(it: Throwable) {
        refuseCompanyLiveData.value = false
    }
}

const val KEY_INVITE_MESSAGE = "invite"
const val KEY_ANNOUNCEMENT_LIST = "announcement-list"
const val KEY_ANNOUNCEMENT_MORE = "announcement-more"
const val KEY_NOTICE_LIST = "notice-list"
const val KEY_NOTICE_MORE = "notice-more"
