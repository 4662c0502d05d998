package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean

/**
 * 成功回调
 */
class QueryJourneySuccessHandler(val unclassifiedModel: UnclassifiedViewModel) : (ZMResponse<AllMonthDrivesBean>) -> Unit {
    override fun invoke(t: ZMResponse<AllMonthDrivesBean>) {
        if (t.success) {
            unclassifiedModel.allMonthDrives.value = t.data
        } else {
            unclassifiedModel.allMonthDrives.value = null
        }
    }
}
