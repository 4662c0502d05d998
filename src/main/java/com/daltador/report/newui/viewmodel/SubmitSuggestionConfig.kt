/*
 * Configures one suggestion upload: it sets the RxLaunch timeout to 120000, the block that
 * performs the request, and the success and error callbacks. Both callbacks report through the
 * same view model's submitResult.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

class SubmitSuggestionConfig(
    private val model: SuggestionViewModel,
    private val context: String?,
    private val phone: String?,
    private val parts: Ref.ObjectRef<ArrayList<MultipartBody.Part>>
) : (RxLaunch<ZMResponse<Any>>) -> Unit {
    override fun invoke(obtainRxLaunch: RxLaunch<ZMResponse<Any>>) {
        obtainRxLaunch.timeout = 120000L
        obtainRxLaunch.block = SubmitSuggestionTask(model, context, phone, parts)
        obtainRxLaunch.onSuccess = SubmitSuggestionSuccessHandler(model)
        obtainRxLaunch.onError = SubmitSuggestionErrorHandler(model)
    }
}
