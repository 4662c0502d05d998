/*
 * Failure callback that clears journeyDetailLiveData to null, the same value an unsuccessful
 * detail response produces.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

internal class GetJourneyDetailError(
    private val viewModel: UnclassifiedViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.journeyDetailLiveData.value = null
    }
}
