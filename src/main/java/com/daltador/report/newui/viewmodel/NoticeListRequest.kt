/*
 * Runs fetchNoticeList for the given notice type on the IO dispatcher and returns its ZMResponse
 * unchanged.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MsgViewModel.noticeListRequest(type: Int): ZMResponse<MessageBean> = withContext(Dispatchers.IO) { fetchNoticeList(type) }
