/*
 * Backs the journey purpose screen with four server calls that list, add, delete and rename
 * purposes, each run on Dispatchers.IO and reported through its own SingleLiveEvent. The list, add
 * and delete calls share one pattern: the response code is checked before returning, 508 hands off
 * to MileageApp.onTokenExpired, 529 posts DuplicateProcessToast, and any other non-200 code with a
 * message posts a ResponseToast. In those three calls, thrown exceptions other than cancellation
 * become ZMResponse.error results, so the success callbacks see such failures as unsuccessful
 * responses. The list result is also saved to the "driving" storage when it carries data.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.storage.StorageRegistry
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.daltador.report.pnetwork.bean.JourneyPurposeBean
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
 * ViewModel for journey purpose management.
 */
class JourneyPurposeViewModel : BaseViewModel() {

    /**
     * Receives the loaded purpose list, or null whenever the request fails, the response is
     * unsuccessful or its data is null.
     */
    val purposes = SingleLiveEvent<JourneyPurposeBean?>()
    /**
     * These result events get false from onError; otherwise their value is set by
     * ResponsePoster.postResponse.
     */
    val addResult = SingleLiveEvent<Boolean>()
    val deleteResult = SingleLiveEvent<Boolean>()
    val editResult = SingleLiveEvent<Boolean>()

    fun loadJourneyPurposes() {
        // Runs through latestRequestRunner under the key "purposes" rather than through
        // viewModelScope directly, unlike the other three calls.
        latestRequestRunner.launchLatest<ZMResponse<JourneyPurposeBean>>("purposes") {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.getJourneyPurposes()
                        // 508 returns early so no ResponseToast is posted on top of the
                        // token-expired handling; 529 likewise returns after its own toast.
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                            return@withContext response
                        }
                        if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            return@withContext response
                        }
                        // A non-200 code with an empty msg, for example code 500 with no message,
                        // is returned without any toast.
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.instance.sHandler.post(ResponseToast(response))
                        }
                        response
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Network, timeout and JSON parse failures all map to an empty message;
                        // only other exceptions carry their own message, falling back to empty
                        // when it is null.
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
            onSuccess = { response ->
                if (response.success) {
                    val data = response.data
                    purposes.setValue(data)
                    // A successful response with null data still sets null on purposes but saves
                    // nothing to storage.
                    if (data != null) {
                        StorageRegistry.instance.getStorage("driving").save(data)
                    }
                } else {
                    purposes.setValue(null)
                }
            }
            onError = {
                purposes.setValue(null)
            }
        }
    }

    fun addJourneyPurpose(context: String, purposeType: Int) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The body is built before the try, so an exception from toJsonBody is not
                    // converted into ZMResponse.error by the catch below.
                    val body = HashMap<String, Any>()
                    body["context"] = context
                    body["type"] = purposeType
                    val requestBody = toJsonBody(body)
                    try {
                        val response = api.addJourneyPurpose(requestBody)
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                            return@withContext response
                        }
                        if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            return@withContext response
                        }
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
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
            onSuccess = { response ->
                ResponsePoster.postResponse(response, addResult)
            }
            onError = {
                addResult.setValue(false)
            }
        }
    }

    fun deleteJourneyPurpose(purpose: JourneyDetailPurposeBean?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        // A null purpose passes a null id straight to deletePurpose.
                        val response = api.deletePurpose(purpose?.id)
                        if (response.code == 508) {
                            MileageApp.instance.onTokenExpired()
                            return@withContext response
                        }
                        if (response.code == 529) {
                            MileageApp.instance.sHandler.post(DuplicateProcessToast)
                            return@withContext response
                        }
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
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
            onSuccess = { response ->
                ResponsePoster.postResponse(response, deleteResult)
            }
            onError = {
                deleteResult.setValue(false)
            }
        }
    }


    /** Saves a renamed purpose (its id, name and type) through the purpose endpoint. */
    fun editJourneyPurpose(purpose: com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    // Reuses the add endpoint with an id added to the body; null purpose fields
                    // are handed to toJsonBody as null values. The response code is not checked
                    // here, so no toasts are posted and the response reaches ResponsePoster
                    // unchanged.
                    api.addJourneyPurpose(toJsonBody(mapOf("id" to purpose?.id, "context" to purpose?.context, "type" to purpose?.type)))
                }
            }
            onSuccess = { ResponsePoster.postResponse(it, editResult) }
            onError = { editResult.value = false }
        }
    }

}
