package com.daltador.report.nav.acts.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse

/**
 * 查询用户限制
 */
fun AppViewModel.drivesLimitRequest(rxLaunch: RxLaunch<ZMResponse<LimitBean>>) {
    // Only stores lambdas on rxLaunch; nothing is sent from this function.
    rxLaunch.b = { drivesLimitDispatch(this) }
    rxLaunch.c = { drivesLimitSuccess(it) }
    rxLaunch.d = { drivesLimitError(it) }
}
