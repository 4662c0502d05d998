/*
 * Sets up a launch that saves journey details. The block runs the save on the IO dispatcher. Both
 * callbacks receive the same DetailStatus instance, which the request marks with the kinds of
 * field it sent, and each callback publishes that instance to saveStatusLiveData.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.net.bean.DetailStatus
import com.daltador.report.pnetwork.ZMResponse

internal class SaveDetailJourneyLaunch(
    private val id: String,
    private val toll: Double?,
    private val status: DetailStatus,
    private val parkingFee: Double?,
    private val note: String?,
    private val images: List<String>?,
    private val model: UnclassifiedViewModel
) : Function1<RxLaunch<ZMResponse<Any>>, Unit> {
    override fun invoke(rxLaunch: RxLaunch<ZMResponse<Any>>) {
        // request, success callback and error callback of the launch scope
        rxLaunch.block = { model.saveDetailJourneyBlock(id, toll, status, parkingFee, note, images) }
        rxLaunch.onSuccess = SaveDetailJourneyOnSuccess(status, model)
        rxLaunch.onError = SaveDetailJourneyOnError(status, model)
    }
}
