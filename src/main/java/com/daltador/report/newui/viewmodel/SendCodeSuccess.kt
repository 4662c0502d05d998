/*
 * Publishes the send-code result to loginEvent, with a missing value or an unsuccessful response
 * giving false.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class SendCodeSuccess(private val viewModel: AppViewModel) : Function1<ZMResponse<Boolean>, Unit> {
    override fun invoke(it: ZMResponse<Boolean>) {
        if (it.success) {
            // A successful response with null data still yields false.
            viewModel.loginEvent.value = it.data ?: false
        } else {
            viewModel.loginEvent.value = false
        }
    }
}
