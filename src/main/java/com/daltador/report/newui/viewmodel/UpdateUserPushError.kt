/*
 * On any failed user-push update, sets the model's nickNameEvent to false.
 */
package com.daltador.report.newui.viewmodel

internal class UpdateUserPushError(private val model: AppViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        model.nickNameEvent.value = false
    }
}
