/*
 * Whatever the throwable, this handler sets the view model's unclassifiedModel value to null,
 * which drops any earlier result.
 */
package com.daltador.report.newui.viewmodel

/**
 * QueryJourneyErrorHandler
 *
 * 错误处理, 统一处理异常: 置空 unclassifiedModel
 */
class QueryJourneyErrorHandler(val unclassifiedModel: UnclassifiedViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        unclassifiedModel.unclassifiedModel.value = null
    }
}
