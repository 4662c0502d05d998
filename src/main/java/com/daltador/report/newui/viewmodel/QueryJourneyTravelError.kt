/*
 * Clears drivingPointsMap to null when the travel query fails.
 */
package com.daltador.report.newui.viewmodel

internal class QueryJourneyTravelError(private val viewModel: UnclassifiedViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.drivingPointsMap.value = null
    }
}
