/*
 * Ignores the throwable and sets the model's nickNameEvent to false.
 */
package com.daltador.report.newui.viewmodel

internal class UpdateNickNameFailure(
    private val model: AppViewModel,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.nickNameEvent.value = false
    }
}
