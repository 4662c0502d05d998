/*
 * Only assigns the block and callbacks of the given RxLaunch; the block passes this AppViewModel
 * as the BaseViewModel for the fetch.
 */
package com.daltador.report.nav.acts.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse

/**
 * 查询用户限制
 */
fun AppViewModel.drivesLimitRequest(rxLaunch: RxLaunch<ZMResponse<LimitBean>>) {
    rxLaunch.block = { drivesLimitDispatch(this) }
    rxLaunch.onSuccess = { drivesLimitSuccess(it) }
    rxLaunch.onError = { drivesLimitError(it) }
}
