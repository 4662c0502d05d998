/*
 * Runs sendUserPush on the IO dispatcher and returns its reply, so the network call runs off the
 * caller's thread.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppViewModel.updateUserPushRequest(type: Int): ZMResponse<Boolean> = withContext(
    Dispatchers.IO) {
    return@withContext sendUserPush(type)
}
