/*
 * Sends journey edits (type, purpose, purpose id, re-approval) and a KML lookup to the API, and
 * reports each outcome through one-shot events that the UI observes. Each public method starts its
 * own coroutine on viewModelScope, runs the request inside withContext(Dispatchers.IO), and fills
 * one event in onSuccess or onError. The methods share no state apart from these events, so they
 * can be called in any order.
 */
package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.api.bean.DrivesDetailPurposeBody
import com.daltador.report.utils.callApi
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateViewModel : BaseViewModel() {
    val journeyTypeEvent = SingleLiveEvent<Int?>()
    val purposeSaveEvent = SingleLiveEvent<Boolean>()
    val reApproveEvent = SingleLiveEvent<Boolean>()
    /** The journey id once its type/purpose is saved, "" when the save failed. */
    val purposeResult = SingleLiveEvent<String?>()
    /**
     * This is the same object as purposeSaveEvent, so observers of either one receive every value
     * that editJourneyPurpose posts.
     */
    val statusResult get() = purposeSaveEvent
    /** The journey's KML file URL, or null when it could not be had. */
    val kmlUrl = SingleLiveEvent<String?>()

    fun updatePurpose(body: DrivesDetailPurposeBody) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = { withContext(Dispatchers.IO) { callApi { api.updatePurpose(body) } } }
            // A response with success false posts "", the same as a thrown error, so observers
            // cannot tell a server rejection from a network failure.
            onSuccess = { purposeResult.value = if (it.success) body.journeyId else "" }
            onError = { purposeResult.value = "" }
        }
    }

    fun requestKml(journeyId: Int) {
        viewModelScope.rxLaunch<ZMResponse<String>> {
            block = { withContext(Dispatchers.IO) { callApi { api.getKml(journeyId.toString()) } } }
            // Even when success is true, it.data may be null, so a null value does not always mean
            // the request failed.
            onSuccess = { kmlUrl.value = if (it.success) it.data else null }
            onError = { kmlUrl.value = null }
        }
    }

    /**
     * The callback runs before journeyTypeEvent is set. For example, success with ids 5 calls back
     * true and then emits 5. A null ids still emits null even when the call succeeds.
     */
    fun launchSetJourneyType(
        ids: Int?,
        type: Int,
        callback: ((success: Boolean) -> Unit)? = null
    ) {
        viewModelScope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    val body = toJsonBody(mapOf("ids" to ids, "type" to type))
                    // callApi handles token expiry, server messages and network errors
                    callApi { api.setJourneyType(body) }
                }
            }
            onSuccess = {
                callback?.invoke(it.success)
                journeyTypeEvent.value = if (it.success) ids else null
            }
            onError = {
                callback?.invoke(false)
                journeyTypeEvent.value = null
            }
        }
    }

    fun editJourneyPurpose(
        ids: Int?,
        purpose: Int?,
        purposeText: Int?
    ) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    // The purpose argument is sent under "type" and purposeText under "purposeId".
                    val body = toJsonBody(
                        mapOf(
                            "ids" to ids,
                            "type" to purpose,
                            "purposeId" to purposeText
                        )
                    )
                    callApi { api.editJourneyPurpose(body) }
                }
            }
            // A successful response is passed to ResponsePoster along with purposeSaveEvent. Only
            // a thrown failure posts false directly here.
            onSuccess = {
                ResponsePoster.postResponse(it, purposeSaveEvent)
            }
            onError = {
                purposeSaveEvent.value = false
            }
        }
    }

    fun reApprove(claimId: Int?) {
        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    val params = mutableMapOf<String, Any?>()
                    params[""] = claimId
                    // Every re-approval sends status 0, whatever the claim.
                    params["status"] = 0
                    val body = toJsonBody(params)
                    callApi { api.reApprove(body) }
                }
            }
            // A null data field posts false, so a response with no payload counts as not
            // re-approved.
            onSuccess = {
                reApproveEvent.value = it.data ?: false
            }
            onError = {
                reApproveEvent.value = false
            }
        }
    }
}
