/*
 * Wires an RxLaunch for the all-month drive query. Its block calls queryJourneyIo with type fixed
 * at 0. Success goes to QueryJourneySuccessHandler, and any error goes to
 * QueryJourneyFailureHandler, which nulls allMonthDrives.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean

/**
 * 请求所有月数据
 */
class QueryJourneyAllMonthLaunch(val unclassifiedModel: UnclassifiedViewModel,
                                 val startTime: String,
                                 val endTime: String,
                                 val userId: Int) : (RxLaunch<ZMResponse<AllMonthDrivesBean>>) -> Unit {

    /**
     * 请求类型
     */
    private val type: Int = 0

    /**
     * The three properties are all assigned on the passed rxLaunch, so each invocation configures
     * one request.
     */
    override fun invoke(rxLaunch: RxLaunch<ZMResponse<AllMonthDrivesBean>>) {
        rxLaunch.block = { queryJourneyIo(unclassifiedModel, startTime, endTime, userId, type) }
        rxLaunch.onSuccess = QueryJourneySuccessHandler(unclassifiedModel)
        rxLaunch.onError = QueryJourneyFailureHandler(unclassifiedModel)
    }
}
