/*
 * Publishes the logout response's success flag to automaticStatus, and a null response sets it to
 * null.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class LogoutSuccess(
    private val viewModel: AppViewModel
) : (ZMResponse<Any>?) -> Unit {

    override fun invoke(responseWrapper: ZMResponse<Any>?) {
        viewModel.automaticStatus.value = responseWrapper?.success
    }
}
