package com.daltador.report.nav.acts.viewmodel

/**
 * Returning normally means the Throwable is neither logged nor rethrown here.
 */
internal object UploadAddressError : (Throwable) -> Unit {
    // Upload failures are ignored.
    override fun invoke(it: Throwable) {}
}
