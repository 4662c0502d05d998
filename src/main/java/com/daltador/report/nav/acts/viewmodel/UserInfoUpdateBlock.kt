/*
 * Runs UserInfoUpdateCall for one key/value pair on Dispatchers.IO, building a new call each time,
 * and suspends until its ZMResponse returns.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoUpdateBlock(
    private val model: AppViewModel,
    private val key: String,
    private val value: Int?
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) { UserInfoUpdateCall(model, key, value).invoke() }
    }
}
