/*
 * Error callback for the journey-travel query: any throwable sets drivingPointsLiveData to null.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

internal class QueryJourneyTravelOnError(private val model: UnclassifiedViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        model.drivingPointsLiveData.value = null
    }
}
