/*
 * Configures an RxLaunch for the update check, with fetchUpdate as its work and matching success
 * and failure handlers. The same latest flag goes to both handlers, so they both target the same
 * LiveData.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UpdateBean

internal class RequestUpdateLaunch(
    private val factory: String,
    private val viewModel: AppViewModel,
    private val latest: Boolean
) : Function1<RxLaunch<ZMResponse<UpdateBean>>, Unit> {
    override fun invoke(rxLaunch: RxLaunch<ZMResponse<UpdateBean>>) {
        // The block only captures factory and runs later, when RxLaunch invokes it.
        rxLaunch.block = { viewModel.fetchUpdate(factory) }
        rxLaunch.onSuccess = RequestUpdateSuccess(latest, viewModel)
        rxLaunch.onError = RequestUpdateFailure(latest, viewModel)
    }
}
