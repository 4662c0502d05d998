package com.daltador.report.newui.viewmodel

/**
 * Reports a failed merge when the request throws.
 */
internal class MergeJourneyErrorHandler(
    private val model: UnclassifiedViewModel
) : (
    Throwable
) -> Unit {
    override fun invoke(t: Throwable) {
        model.mergeResult.setValue(false)
    }
}
