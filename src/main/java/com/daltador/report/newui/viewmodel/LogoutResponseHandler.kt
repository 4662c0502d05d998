/*
 * Publishes the logout response's success flag to the logout event, or null if the response is
 * null.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

internal class LogoutResponseHandler(val viewModel: AppViewModel) :
    Function1<ZMResponse<Boolean>?, Unit> {
    override fun invoke(response: ZMResponse<Boolean>?) {
        viewModel.logoutEvent.value = response?.success
    }
}
