/*
 * After suspending one second, hides the loading indicator, then shows the report dialog with the
 * bean's month and year plus the fragment's email.
 */
package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.ui.dialogs.ReportDialog
import com.daltador.report.net.bean.ReportBean
import kotlinx.coroutines.delay

internal suspend fun showReportDialogAfterDelay(fragment:UnclassifiedV2Fragment,bean:ReportBean?) {
    delay(1000)  // 延迟 1 秒后执行
    // Runs before the null check, so loading is hidden even when bean is null and no dialog
    // appears.
    fragment.dismissLoading()
    bean?.let {
        ReportDialog.show(fragment.childFragmentManager,
            it.month,
            it.year,
            fragment.email)
    }
}
