/*
 * Failure callback for deleting a journey that posts an empty string to messageLiveData, the same
 * value an unsuccessful response gives.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

internal class DeleteJourneyTravelError(
    private val viewModel: UnclassifiedViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.messageLiveData.value = ""
    }
}
