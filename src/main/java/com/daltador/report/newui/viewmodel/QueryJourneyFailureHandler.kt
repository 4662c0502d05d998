/*
 * Whatever the failure, this handler sets allMonthDrives to null, ignoring the throwable.
 */
package com.daltador.report.newui.viewmodel

/**
 * 失败回调
 */
class QueryJourneyFailureHandler(val unclassifiedModel: UnclassifiedViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        unclassifiedModel.allMonthDrives.value = null
    }
}
