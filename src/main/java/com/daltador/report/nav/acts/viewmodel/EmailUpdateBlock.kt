/*
 * Runs EmailUpdateCall on Dispatchers.IO and builds a new call on each invoke, so the caller
 * suspends off the IO thread until the response arrives.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailUpdateBlock(
    private val model: AppViewModel,
    private val email: String
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) { EmailUpdateCall(model, email).invoke() }
    }
}
