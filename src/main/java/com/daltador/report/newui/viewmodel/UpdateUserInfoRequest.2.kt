package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppViewModel.updateUserInfoRequest(jsonKey: String?, jsonValue: Int?): ZMResponse<Boolean> = withContext(
    Dispatchers.IO) {
    return@withContext sendUserInfo(jsonKey, jsonValue)
}
