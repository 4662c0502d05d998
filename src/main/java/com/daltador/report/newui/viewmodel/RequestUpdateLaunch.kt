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
        rxLaunch.b = { viewModel.fetchUpdate(factory) }
        rxLaunch.c = RequestUpdateSuccess(latest, viewModel)
        rxLaunch.d = RequestUpdateFailure(latest, viewModel)
    }
}
