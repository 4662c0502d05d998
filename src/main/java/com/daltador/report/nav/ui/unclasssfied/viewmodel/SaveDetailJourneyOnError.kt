/*
 * Error callback for the detail save: marks the shared status as failed and publishes it to
 * saveStatusLiveData.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

import com.daltador.report.net.bean.DetailStatus

internal class SaveDetailJourneyOnError(
    private val status: DetailStatus,
    private val model: UnclassifiedViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        status.success = false
        model.saveStatusLiveData.value = status
    }
}
