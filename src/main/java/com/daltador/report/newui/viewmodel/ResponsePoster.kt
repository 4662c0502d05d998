package com.daltador.report.newui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltador.report.pnetwork.ZMResponse

/**
 * Reports whether a request succeeded through a Boolean LiveData.
 */
object ResponsePoster {
    fun postResponse(response: ZMResponse<*>, result: MutableLiveData<in Boolean>) {
        result.value = response.success
    }
}
