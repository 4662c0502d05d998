/*
 * Runs apiKeyRequest on Dispatchers.IO and suspends until it returns the String response or an
 * error response.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get API Key
 * 获取API Key
 */
suspend fun apiKeyIo(
    model: AppViewModel
): ZMResponse<String> {
    return withContext(Dispatchers.IO) {
        apiKeyRequest(model)
    }
}
