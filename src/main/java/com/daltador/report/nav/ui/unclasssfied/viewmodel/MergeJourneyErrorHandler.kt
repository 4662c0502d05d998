/*
 * Reports a failed journey merge by setting mergeLiveData to false, ignoring the throwable.
 */
package com.daltador.report.nav.ui.unclasssfied.viewmodel

internal class MergeJourneyErrorHandler(private val model: UnclassifiedViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        model.mergeLiveData.value = false
    }
}
