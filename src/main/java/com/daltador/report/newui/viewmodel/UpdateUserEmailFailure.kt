/*
 * Error callback for the email update: any failure sets nickNameEvent to false.
 */
package com.daltador.report.newui.viewmodel

class UpdateUserEmailFailure(private val model: AppViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.nickNameEvent.value = false
    }
}
