/*
 * Ignores failures of the user-info upload, dropping the throwable.
 */
package com.daltador.report.nav.acts.viewmodel

internal object CollectionUserInfoErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
