/*
 * Runs collectionUserInfoIoCall on Dispatchers.IO, suspending the caller until the server or error
 * response is returned.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun collectionUserInfoCall(model: AppViewModel): ZMResponse<Any> {
    return withContext(Dispatchers.IO) { collectionUserInfoIoCall(model) }
}
