/*
 * Runs getIsAutomaticIoCall on Dispatchers.IO and suspends the caller until an Int-typed
 * ZMResponse comes back.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getIsAutomaticCall(model: AppViewModel): ZMResponse<Int> {
    return withContext(Dispatchers.IO) { getIsAutomaticIoCall(model) }
}
