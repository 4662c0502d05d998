/*
 * Runs cancellationRequest on Dispatchers.IO and suspends until it returns the Boolean response or
 * an error response.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cancel account
 * 取消账户
 */
suspend fun cancellationIo(
    model: AppViewModel
): ZMResponse<Boolean> {
    return withContext(Dispatchers.IO) {
        cancellationRequest(model)
    }
}
