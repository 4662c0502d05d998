package com.daltador.report.newui.fragments

import com.daltador.report.dialogs.ReportDialog
import com.daltador.report.pnetwork.bean.ReportBean

// Waits a second, then shows the report dialog for the bean's month and year.
private suspend fun showReportDialog(fragment: UnClassifiedFragment, bean: ReportBean?) {
    kotlinx.coroutines.delay(1000)
    // A null bean shows nothing, but only after the full one-second wait.
    val b = bean ?: return
    ReportDialog.newInstance(fragment.childFragmentManager, b.month, b.year, fragment.newEmail)
}
