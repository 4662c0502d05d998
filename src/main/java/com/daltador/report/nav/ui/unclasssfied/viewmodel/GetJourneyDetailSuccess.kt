/*
 * Detail result callback that publishes the response's data to journeyDetailLiveData when success
 * is set, and null otherwise, so observers see null for both unsuccessful and error results.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.net.bean.DrivesDetail
import com.daltador.report.pnetwork.ZMResponse

internal class GetJourneyDetailSuccess(
    private val viewModel: UnclassifiedViewModel,
) : Function1<ZMResponse<DrivesDetail>, Unit> {
    override fun invoke(it: ZMResponse<DrivesDetail>) {
        if (it.success) {
            viewModel.journeyDetailLiveData.value = it.data
        } else {
            viewModel.journeyDetailLiveData.value = null
        }
    }
}
