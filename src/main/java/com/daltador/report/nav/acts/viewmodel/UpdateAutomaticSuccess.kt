package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

/**
 * 更新自动检测状态成功回调
 */
class UpdateAutomaticSuccess(
    private val viewModel: AppViewModel
): (ZMResponse<Boolean>) -> Unit {
    override fun invoke(response: ZMResponse<Boolean>) {
        // The response and detectionUpdateStatus are both handed to ResponsePoster.
        ResponsePoster.postResponse(response, viewModel.detectionUpdateStatus)
    }
}
