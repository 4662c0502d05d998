package com.daltador.report.newui.viewmodel

/**
 * Clears the journey detail when the request throws.
 */
internal class JourneyDetailErrorHandler(
    private val model: UnclassifiedViewModel
) : (
    Throwable
) -> Unit {
    override fun invoke(t: Throwable) {
        model.journeyDetail.setValue(null)
    }
}
