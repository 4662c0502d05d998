/*
 * On any Throwable, sets the view model's splitLiveData to false and ignores the error itself.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

private class SplitJourneyErrorHandler(private val model: UnclassifiedViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.splitLiveData.value = false
    }
}
