package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.ui.dialogs.ReportDialog
import com.daltador.report.net.bean.ReportBean
import kotlinx.coroutines.delay
import com.daltador.report.nav.ui.unclasssfied.UnClassifiedFragment as UnClassifiedV3Fragment

class ReportDelayAction(
    private val fragment: UnClassifiedV3Fragment,
    private val bean: ReportBean?
) {

    // Waits a second, hides the loading view and then opens the report dialog.
    suspend fun execute() {
        delay(1000)
        fragment.hideLoading()
        // With a null bean the loading view still hides, but no dialog opens.
        bean?.let {
            ReportDialog.show(fragment.childFragmentManager, it.month, it.year, fragment.pendingText)
        }
    }
}
