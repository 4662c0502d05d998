/*
 * Runs UserInfoRequest on the IO dispatcher so the suspending caller is not blocked, and returns
 * its response unchanged.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.UserInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchUserInfoOnIo(model: AppViewModel): ZMResponse<UserInfoData?> = withContext(Dispatchers.IO) {
  return@withContext UserInfoRequest(model).invoke()
}
