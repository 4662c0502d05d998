/*
 * Runs drivesLimitFetch on the IO dispatcher and hands back its response, suspending the calling
 * coroutine until it completes.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.net.bean.LimitBean
import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询用户限制
 */
suspend fun drivesLimitDispatch(model: BaseViewModel): ZMResponse<LimitBean> {
    return withContext(Dispatchers.IO) {
        drivesLimitFetch(model)
    }
}
