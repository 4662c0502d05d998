package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 *
 * 消息
 */
public class MsgViewModel : BaseViewModel() {

    private val refuseCompanyLiveData = SingleLiveEvent<Boolean>()
    private val readAnnouncementLiveData = SingleLiveEvent<Boolean>()

    fun readAllAnnouncement() {
        launchRequest {
            request { readAllAnnouncementRequest() }
            onSuccess { onReadAllAnnouncementResult(it) }
            onError { onReadAllAnnouncementError(it) }
        }
    }

    fun readAnnouncement(id: Int?) {
        launchRequest {
            request { readAnnouncementRequest(id) }
            onSuccess { onReadAnnouncementResult(it) }
            onError { onReadAnnouncementError(it) }
        }
    }

    fun refuseCompanyModel() {
        launchRequest {
            request { refuseCompanyRequest() }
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

    private suspend fun refuseCompanyRequest(): ZMResponse<Boolean> = requestInIo {
        api.refuseCompany()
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
