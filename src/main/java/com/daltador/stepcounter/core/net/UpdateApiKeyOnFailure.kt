package com.daltador.stepcounter.core.net

/**
 * Neither retries nor reports; a later updateApiKey call fetches the key again.
 */
internal fun onUpdateApiKeyFailure(it: Throwable) {
    // Errors are ignored; the stored key is left as it is.
}
