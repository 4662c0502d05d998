/*
 * Clears routeLiveData to null when the load-more block throws.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

class QueryJourneyLoadMoreError(
    private val viewModel: UnclassifiedViewModel
): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.routeLiveData.value = null
    }
}
