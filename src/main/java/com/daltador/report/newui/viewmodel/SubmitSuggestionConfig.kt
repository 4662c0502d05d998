package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse

class SubmitSuggestionConfig : (RxLaunch<ZMResponse<Any>>) -> Unit {
    override fun invoke(obtainRxLaunch: RxLaunch<ZMResponse<Any>>) {
        obtainRxLaunch.a = 120000L
        obtainRxLaunch.b = SubmitSuggestionTask(null, null, null, null)
        obtainRxLaunch.c = SubmitSuggestionSuccessHandler(null)
        obtainRxLaunch.d = SubmitSuggestionErrorHandler(null)
    }
}
