/*
 * Runs collectionUserInfoRequest on Dispatchers.IO, suspending the caller until the response or an
 * error response is ready.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collect user information
 * 收集用户信息
 */
suspend fun collectionUserInfoIo(
    model: AppViewModel
): ZMResponse<Boolean> {
    return withContext(Dispatchers.IO) {
        collectionUserInfoRequest(model)
    }
}
