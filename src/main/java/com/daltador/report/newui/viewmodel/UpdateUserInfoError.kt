/*
 * On any failed user-info update, sets the model's cancellationEvent to false.
 */
package com.daltador.report.newui.viewmodel

internal class UpdateUserInfoError(private val model: AppViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        model.cancellationEvent.value = false
    }
}
