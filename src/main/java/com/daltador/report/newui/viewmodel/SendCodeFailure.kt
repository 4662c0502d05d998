/*
 * Reports a thrown send-code error as loginEvent false.
 */
package com.daltador.report.newui.viewmodel

internal class SendCodeFailure(private val viewModel: AppViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.loginEvent.value = false
    }
}
