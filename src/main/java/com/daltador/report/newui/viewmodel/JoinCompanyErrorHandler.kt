/*
 * Any join-company failure, whatever the throwable, sets joinCompanyLiveData to false.
 */
package com.daltador.report.newui.viewmodel

class JoinCompanyErrorHandler(private val viewModel: MsgViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.joinCompanyLiveData.value = false
    }
}
