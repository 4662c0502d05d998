/*
 * Wraps NickNameUpdateCall in withContext(Dispatchers.IO) and creates a fresh call per invoke, so
 * the caller suspends until the nickname response comes back.
 */
package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新用户昵称接口
 * @param nickName 要更新的昵称
 */
class NickNameUpdateBlock(
    private val model: AppViewModel,
    private val nickName: String
) {
    suspend operator fun invoke(): ZMResponse<Any> {
        return withContext(Dispatchers.IO) { NickNameUpdateCall(model, nickName).invoke() }
    }
}
