/*
 * Handles a report-export request with a type and an email. Level-one members get their email
 * saved, a progress view and a send for the fragment's year and month. Everyone else gets an
 * upgrade prompt.
 */
package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.acts.viewmodel.ReportViewModel
import com.daltador.report.nav.ui.dialogs.MessageDialog
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.report.nav.ui.unclasssfied.UnClassifiedFragment as UnClassifiedV3Fragment

class SendReportAction(
    private val fragment: UnClassifiedV3Fragment
) : (Int, String) -> Unit {

    override fun invoke(type: Int, email: String) {
        // The email is kept on the fragment even when the send is refused.
        fragment.pendingText = email

        // This membership check alone decides between sending and showing the upgrade dialog.
        if (MainManager.isMemberLevelOne()) {
            fragment.appViewModel.updateUserEmail(email)
            fragment.showProgress("正在发送中...")
            fragment.reportViewModel.sendReport(
                year = fragment.year,
                month = fragment.month,
                type = type,
                email = email
            )
        } else {
            // Exporting is for members only; offer the upgrade instead.
            MessageDialog.show(
                fragment.childFragmentManager,
                "温馨提示",
                "导出报告功能仅限会员用户。立即开通会员，享受更多特权！",
                UpgradeListener(fragment)
            )
        }
    }
}
