package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse

/**
 * 更新后台监听行程状态成功回调
 */
class UpdateDetectionSuccess(
    private val viewModel: AppViewModel
): (ZMResponse<Any>) -> Unit {
    override fun invoke(response: ZMResponse<Any>) {
        // The response and workHourStatus are both handed to ResponseHandler.
        ResponseHandler.handle(response, viewModel.workHourStatus)
    }
}
