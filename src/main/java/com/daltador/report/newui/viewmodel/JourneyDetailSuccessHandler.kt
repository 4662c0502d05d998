package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.DrivesDetail

/**
 * Publishes the journey detail on success, or null when the response failed.
 */
internal class JourneyDetailSuccessHandler(
    private val model: UnclassifiedViewModel
) : (
    @JvmSuppressWildcards ZMResponse<DrivesDetail?>
) -> Unit {
    override fun invoke(response: ZMResponse<DrivesDetail?>) {
        model.journeyDetail.setValue(if (response.success) response.data else null)
    }
}
