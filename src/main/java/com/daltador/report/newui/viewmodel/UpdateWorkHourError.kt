/*
 * On any failed work-hour update, sets the model's pushEvent to false.
 */
package com.daltador.report.newui.viewmodel

internal class UpdateWorkHourError(private val model: AppViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        model.pushEvent.value = false
    }
}
