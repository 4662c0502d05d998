/*
 * Clears detectionUpdateStatus to false on any automatic-detection update failure, whatever the
 * error.
 */
package com.daltador.report.nav.acts.viewmodel

/**
 * 更新自动检测状态错误回调
 */
class UpdateAutomaticError(
    private val viewModel: AppViewModel
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.detectionUpdateStatus.value = false
    }
}
