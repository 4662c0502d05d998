/*
 * Clears workHourStatus to false on any record-journey update failure, whatever the error.
 */
package com.daltador.report.nav.acts.viewmodel

/**
 * 更新后台监听行程状态错误回调
 */
class UpdateDetectionError(
    private val viewModel: AppViewModel
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.workHourStatus.value = false
    }
}
