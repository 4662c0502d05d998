package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.newui.viewmodel.ResponsePoster

/**
 * 更新后台监听行程状态成功回调
 */
class UpdateDetectionSuccess(
    private val viewModel: AppViewModel
): (ZMResponse<Any>) -> Unit {
    override fun invoke(response: ZMResponse<Any>) {
        // The response and workHourStatus are both handed to ResponsePoster.
        ResponsePoster.postResponse(response, viewModel.workHourStatus)
    }
}
