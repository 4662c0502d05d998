/*
 * Failure callback for the automatic-mode request: publishes false to nickNameUpdateStatus.
 */
package com.daltador.report.nav.acts.viewmodel

 class IsAutomaticErrorHandler(val model: AppViewModel) : Function1<Throwable, Unit> {
     override operator fun invoke(error: Throwable) {
        model.nickNameUpdateStatus.setValue(false)
    }
}
