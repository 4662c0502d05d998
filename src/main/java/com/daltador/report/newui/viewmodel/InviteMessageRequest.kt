/*
 * Runs fetchInviteMessage for this view model on the IO dispatcher and returns its ZMResponse
 * unchanged.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.InviteBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MsgViewModel.inviteMessageRequest(): ZMResponse<InviteBean> = withContext(Dispatchers.IO) { fetchInviteMessage() }
