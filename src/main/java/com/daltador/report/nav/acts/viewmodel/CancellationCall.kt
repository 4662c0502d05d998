/*
 * Moves cancellationIoCall onto Dispatchers.IO, suspending the caller until the server or error
 * response returns.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cancellationCall(model: AppViewModel): ZMResponse<Any> {
    return withContext(Dispatchers.IO) { cancellationIoCall(model) }
}
