/*
 * Reports a failed order status query by setting the email event to false.
 */
package com.daltador.report.newui.viewmodel

internal class QueryOrderStatusErrorHandler(val viewModel: AppViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.emailEvent.value = false
    }
}
