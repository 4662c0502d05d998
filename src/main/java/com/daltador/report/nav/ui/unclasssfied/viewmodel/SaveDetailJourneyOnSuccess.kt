/*
 * Success callback for the detail save: copies the response's success flag onto the shared status
 * and publishes it to saveStatusLiveData.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.net.bean.DetailStatus
import com.daltador.report.pnetwork.ZMResponse

internal class SaveDetailJourneyOnSuccess(
    private val status: DetailStatus,
    private val model: UnclassifiedViewModel
) : Function1<ZMResponse<Any>, Unit> {
    override fun invoke(it: ZMResponse<Any>) {
        status.success = it.success
        model.saveStatusLiveData.value = status
    }
}
