/*
 * Must run in a coroutine: it waits one second, hides the fragment's loading indicator, then opens
 * the report dialog with the bean's month and year plus the fragment's pending email.
 */
package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.ui.dialogs.ReportDialog
import com.daltador.report.net.bean.ReportBean
import kotlinx.coroutines.delay

/**
 * 延迟 1 秒后隐藏加载框，再显示报告对话框
 */
internal class ReportDialogDelayAction(
    private val fragment: UnClassifiedFragment,
    private val bean: ReportBean?
) {
    suspend fun execute() {
        delay(1000L)
        fragment.hideLoading()
        // A null bean still hides loading but shows no dialog.
        bean?.let {
            val month = it.month
            val year = it.year
            ReportDialog.show(
                fragment.childFragmentManager,
                month,
                year,
                fragment.pendingText
            )
        }
    }
}
