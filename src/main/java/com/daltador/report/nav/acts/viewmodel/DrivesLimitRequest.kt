package com.daltador.report.nav.acts.viewmodel

import com.gyf.cactus.ext.b_2
import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse

/**
 * 查询用户限制
 */
fun AppViewModel.drivesLimitRequest(rxLaunch: b_2<ZMResponse<LimitBean>>) {
    // Only stores lambdas on rxLaunch; nothing is sent from this function.
    rxLaunch.a = { drivesLimitDispatch(this) }
    rxLaunch.b = { drivesLimitSuccess(it) }
    rxLaunch.c = { drivesLimitError(it) }
}
