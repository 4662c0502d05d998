package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.c
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UpdateBean

internal class RequestUpdateLaunch(
    private val factory: String,
    private val viewModel: AppViewModel,
    private val latest: Boolean
) : Function1<c<ZMResponse<UpdateBean>>, Unit> {
    override fun invoke(rxLaunch: c<ZMResponse<UpdateBean>>) {
        rxLaunch.b = { viewModel.fetchUpdate(factory) }
        rxLaunch.c = RequestUpdateSuccess(latest, viewModel)
        rxLaunch.d = RequestUpdateFailure(latest, viewModel)
    }
}
