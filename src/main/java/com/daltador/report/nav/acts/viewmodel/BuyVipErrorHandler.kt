/*
 * Reacts to any failure by setting the model's logoutStatus to false.
 */
package com.daltador.report.nav.acts.viewmodel

internal class BuyVipErrorHandler(private val model: AppViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.logoutStatus.setValue(false)
    }
}
