/*
 * Clears journeyLiveData to null when the journey block throws, so observers see no data.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

class QueryJourneyError(
    private val viewModel: UnclassifiedViewModel
): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.journeyLiveData.value = null
    }
}
