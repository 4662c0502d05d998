package com.daltador.report.nav.acts.viewmodel

import com.gyf.cactus.ext.b_2
import com.daltador.report.net.bean.UpdateBean
import com.daltador.report.pnetwork.ZMResponse

/**
 * 更新包版本-Model
 */
fun AppViewModel.updateRequest(factory: String, rxLaunch: b_2<ZMResponse<UpdateBean>>) {
    // Only stores lambdas on rxLaunch; factory is captured for the dispatch.
    rxLaunch.a = { updateDispatch(factory,this) }
    rxLaunch.b = { updateSuccess(it) }
    rxLaunch.c = { updateError(it) }
}
