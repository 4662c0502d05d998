package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse

class SubmitSuggestionConfig : (RxLaunch<ZMResponse<Any>>) -> Unit {
    override fun invoke(obtainRxLaunch: RxLaunch<ZMResponse<Any>>) {
        obtainRxLaunch.timeout = 120000L
        obtainRxLaunch.block = SubmitSuggestionTask(null, null, null, null)
        obtainRxLaunch.onSuccess = SubmitSuggestionSuccessHandler(null)
        obtainRxLaunch.onError = SubmitSuggestionErrorHandler(null)
    }
}
