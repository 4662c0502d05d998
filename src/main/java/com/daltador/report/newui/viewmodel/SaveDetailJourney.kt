/*
 * Runs requestSaveDetailJourney in the view model scope and publishes the same DetailStatus,
 * already flagged with what changed, through saveStatus.
 */
package com.daltador.report.newui.viewmodel

import androidx.lifecycle.viewModelScope
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.DetailStatus

internal fun UnclassifiedViewModel.saveDetailJourney(
    id: Int?,
    toll: Double?,
    parkingFee: Double?,
    feeRemark: String?,
    detailStatus: DetailStatus,
    imgList: List<String>?,
    list: List<String>?
) {
    viewModelScope.rxLaunch<ZMResponse<Boolean>> {
        block = {
            requestSaveDetailJourney(id, toll, parkingFee, feeRemark, detailStatus,imgList,list)
        }
        onSuccess = { response ->
            detailStatus.success = response.data == true
            saveStatus.value = detailStatus
        }
        onError = { error ->
            detailStatus.success = false
            saveStatus.value = detailStatus
        }
    }
}
