/*
 * Failure callback for the user-info request: clears userInfo by publishing null.
 */
package com.daltador.report.nav.acts.viewmodel

class UserInfoErrorHandler(val model: AppViewModel) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        model.userInfo.setValue(null)
    }
}
