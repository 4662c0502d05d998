/*
 * Sends trip edits and a KML lookup to drivingApi and reports each outcome through one of four
 * event fields that the screen observes. Every method launches on viewModelScope with rxLaunch,
 * runs the call inside withContext(Dispatchers.IO) in block, and then sets an event in onSuccess
 * or onError. The five update methods share one pattern: code 508 calls onTokenExpired, any other
 * non-200 code with a message posts a ResponseToast, and a thrown exception is turned into
 * ZMResponse.error and returned as an ordinary value instead of propagating. The calls are
 * independent of one another, and three of them write the same feeResult field.
 */
package com.daltador.report.nav.acts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.api.bean.DrivesDetailPurposeBody
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.utils.LogUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.daltador.report.newui.viewmodel.ResponsePoster

/**
 * Each public method starts one request and ends by writing exactly one event field in onSuccess
 * or onError.
 */
class UpdateViewModel : BaseViewModel() {

    /**
     * Holds the trip id after a successful travel-type update and "" after a failure; if id is
     * null, a success also posts null, so "" rather than null marks failure.
     */
    val journeyResult = SingleLiveEvent<String?>()
    /**
     * Shared by updateNote, updateParking and updateToll, and it carries only the id or "", so an
     * observer cannot tell which fee was saved.
     */
    val feeResult = SingleLiveEvent<String?>()
    /**
     * Null after any failure; a successful response whose data is null also yields null here.
     */
    val kmlUrl = SingleLiveEvent<String?>()
    /**
     * Written only by updatePurpose: false from onError, otherwise whatever
     * ResponsePoster.postResponse sets.
     */
    val purposeSaved = SingleLiveEvent<Boolean>()

    fun downKml(id: String?) {
        // a runs the request, b handles the response, c handles a failure
        viewModelScope.rxLaunch<ZMResponse<String>> {
            // Unlike the update methods, this block has no try/catch, so an exception from getKml
            // skips onSuccess and is handled in onError.
            block = {
                withContext(Dispatchers.IO) {
                    drivingApi.getKml(id)
                }
            }

            onSuccess = { res ->
                if (res.success) {
                    kmlUrl.value = res.data
                } else {
                    kmlUrl.value = null
                }
            }

            // Logs under the tag "kml_" and clears the URL so an observer still receives a result.
            onError = { t ->
                LogUtils.e("kml_", "error:$t")
                kmlUrl.value = null
            }
        }
    }

    fun updateJourneyTravel(id: String?, type: Int) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The body is built before the try, so an exception from toJsonBody is not
                    // turned into ZMResponse.error and falls through to onError instead.
                    val body = mapOf("id" to id, "type" to type).toJsonBody()
                    try {
                        val info = drivingApi.updateJourneyTravel(body)
                        // A 508 response calls onTokenExpired and shows no toast, even when it
                        // carries a message.
                        if (info.code == 508) {
                            MileageApp.instance().onTokenExpired()
                        } else {
                            // For example, code 404 with msg "x" posts a toast, code 500 with an
                            // empty msg posts nothing, and code 200 never toasts.
                            if (info.code != 200 && !TextUtils.isEmpty(info.msg)) {
                                MileageApp.instance().sHandler.post(ResponseToast(info))
                            }
                        }
                        // info is returned in every code branch, 508 included; whether the update
                        // worked is decided later from res.success, not from code.
                        info
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Each known exception type maps to a fixed message; a
                        // CancellationException maps to an empty message, and any other type falls
                        // back to its own message or "No Message Error".
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        // Returning an error response instead of rethrowing means network and
                        // parsing failures reach onSuccess with success false, not onError.
                        ZMResponse.error(msg)
                    }
                }
            }

            onSuccess = { res ->
                if (res.success) {
                    // For example, updateJourneyTravel("42", 1) sets journeyResult to "42" when
                    // res.success is true, and to "" otherwise.
                    journeyResult.value = id
                } else {
                    journeyResult.value = ""
                }
            }

            // Reached only for failures thrown outside the inner try, such as from building the
            // body.
            onError = {
                journeyResult.value = ""
            }
        }
    }

    fun updateNote(id: String?, remark: String?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    // Sends only the id and the remark under "feeremark"; the parking and toll
                    // updates use the same endpoint with one other field each.
                    val body = mapOf("id" to id, "feeremark" to remark).toJsonBody()
                    try {
                        // The same updateDrivesFee call serves the remark, parking and toll
                        // updates; only the map key differs.
                        val info = drivingApi.updateDrivesFee(body)
                        if (info.code == 508) {
                            MileageApp.instance().onTokenExpired()
                        } else {
                            if (info.code != 200 && !TextUtils.isEmpty(info.msg)) {
                                MileageApp.instance().sHandler.post(ResponseToast(info))
                            }
                        }
                        info
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }

            // Posts the id to the shared feeResult, just as the parking and toll updates do.
            onSuccess = { res ->
                if (res.success) {
                    feeResult.value = id
                } else {
                    feeResult.value = ""
                }
            }

            onError = {
                feeResult.value = ""
            }
        }
    }

    fun updateParking(id: String?, fee: Double?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The fee is sent under "parkingfee"; a null fee is still placed in the map
                    // and handed to toJsonBody.
                    val body = mapOf("id" to id, "parkingfee" to fee).toJsonBody()
                    try {
                        val info = drivingApi.updateDrivesFee(body)
                        if (info.code == 508) {
                            MileageApp.instance().onTokenExpired()
                        } else {
                            if (info.code != 200 && !TextUtils.isEmpty(info.msg)) {
                                MileageApp.instance().sHandler.post(ResponseToast(info))
                            }
                        }
                        info
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }

            // For example, updateParking("7", 12.5) sets feeResult to "7" when res.success is
            // true, and to "" otherwise.
            onSuccess = { res ->
                if (res.success) {
                    feeResult.value = id
                } else {
                    feeResult.value = ""
                }
            }

            onError = {
                feeResult.value = ""
            }
        }
    }

    fun updateToll(id: String?, fee: Double?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The fee is sent under "toll"; apart from this key the method matches
                    // updateParking step for step.
                    val body = mapOf("id" to id, "toll" to fee).toJsonBody()
                    try {
                        val info = drivingApi.updateDrivesFee(body)
                        if (info.code == 508) {
                            MileageApp.instance().onTokenExpired()
                        } else {
                            if (info.code != 200 && !TextUtils.isEmpty(info.msg)) {
                                MileageApp.instance().sHandler.post(ResponseToast(info))
                            }
                        }
                        info
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }

            // A success here cannot be told apart from a successful remark or parking update,
            // because all three post only the id.
            onSuccess = { res ->
                if (res.success) {
                    feeResult.value = id
                } else {
                    feeResult.value = ""
                }
            }

            onError = {
                feeResult.value = ""
            }
        }
    }

    fun updatePurpose(body: DrivesDetailPurposeBody?) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        // The body is passed through as given, possibly null, with no toJsonBody
                        // step, so anything thrown by the call is inside the try.
                        val info = drivingApi.updatePurpose(body)
                        if (info.code == 508) {
                            MileageApp.instance().onTokenExpired()
                        } else {
                            if (info.code != 200 && !TextUtils.isEmpty(info.msg)) {
                                MileageApp.instance().sHandler.post(ResponseToast(info))
                            }
                        }
                        info
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        val msg = when (e) {
                            is HttpException, is ConnectException -> "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5"
                            is SocketTimeoutException -> "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6"
                            is JsonParseException -> "\u6570\u636e\u89e3\u6790\u5f02\u5e38"
                            is CancellationException -> ""
                            else -> e.message ?: "No Message Error"
                        }
                        ZMResponse.error(msg)
                    }
                }
            }

            // Unlike the other updates, the result is not set directly; it goes through
            // ResponsePoster.postResponse with purposeSaved as the target.
            onSuccess = { res ->
                ResponsePoster.postResponse(res, purposeSaved)
            }
            // Sets false for failures that escape the inner catch, so observers get a result on
            // every path.
            onError = {
                purposeSaved.value = false
            }
        }
    }
}
