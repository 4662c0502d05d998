/*
 * Success callback that publishes the notice data to messageLiveData when the response reports
 * success and null otherwise; the data is passed through even if it is null.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.MessageBean

internal class NoticeListSuccess(
    private val model: MsgViewModel
) : (ZMResponse<MessageBean>) -> Unit {
    override fun invoke(response: ZMResponse<MessageBean>) {
        if (response.success) {
            model.messageLiveData.value = response.data
        } else {
            model.messageLiveData.value = null
        }
    }
}
