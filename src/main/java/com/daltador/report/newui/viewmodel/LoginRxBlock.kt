/*
 * Configures an RxLaunch for login. Its block calls loginOnIo with this view model, a fixed login
 * type and the given credentials. Success is routed to LoginSuccessHandler and failure to
 * LoginErrorHandler, and both write the view model's login result.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.LoginModel

/**
 * Sets up the login request together with its success and error callbacks.
 */
internal class LoginRxBlock(
    val viewModel: AppViewModel,
    val account: String,
    val password: String
) :
    Function1<RxLaunch<ZMResponse<LoginModel>>, Unit> {
    /**
     * The login type is always 0 for every request built here; it is a val and never changes.
     */
    val loginType = 0

    override fun invoke(launch: RxLaunch<ZMResponse<LoginModel>>) {
        launch.block = {
            loginOnIo(viewModel, loginType, account, password)
        }
        launch.onSuccess = LoginSuccessHandler(account, viewModel)
        launch.onError = LoginErrorHandler(viewModel)
    }
}
