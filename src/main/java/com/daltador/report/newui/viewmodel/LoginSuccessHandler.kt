/*
 * Handles a completed login response. On success it saves the account in the "key_driving" storage
 * and publishes the response data as the login result; otherwise the login result becomes null.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.LoginModel
import app.storage.StorageRegistry

internal class LoginSuccessHandler(val account: String, val viewModel: AppViewModel) :
    Function1<ZMResponse<LoginModel>, Unit> {
    override fun invoke(response: ZMResponse<LoginModel>) {
        if (response.success) {
            // Storage is written before the login result is published, so the account is stored by
            // the time the result changes.
            StorageRegistry.instance.getStorage("key_driving")
                .putString("USER_ACCOUNT_ACCOUNT", account)
            viewModel.loginResult.value = response.data
        } else {
            viewModel.loginResult.value = null
        }
    }
}
