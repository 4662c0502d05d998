package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.c
import com.daltador.report.pnetwork.ZMResponse

class SubmitSuggestionConfig : (c<ZMResponse<Any>>) -> Unit {
    override fun invoke(obtainRxLaunch: c<ZMResponse<Any>>) {
        obtainRxLaunch.a = 120000L
        obtainRxLaunch.b = SubmitSuggestionTask(null, null, null, null)
        obtainRxLaunch.c = SubmitSuggestionSuccessHandler(null)
        obtainRxLaunch.d = SubmitSuggestionErrorHandler(null)
    }
}
