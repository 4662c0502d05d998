/*
 * Success callback that publishes the invite data to inviteLiveData when the response reports
 * success and null otherwise; the data is passed through even if it is null.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.InviteBean

internal class InviteMessageSuccess(
    private val model: MsgViewModel
) : (ZMResponse<InviteBean>) -> Unit {
    override fun invoke(response: ZMResponse<InviteBean>) {
        if (response.success) {
            model.inviteLiveData.value = response.data
        } else {
            model.inviteLiveData.value = null
        }
    }
}
