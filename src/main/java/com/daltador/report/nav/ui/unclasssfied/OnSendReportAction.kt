/*
 * Handles a send-report callback with a report type and email: members at level one get the email
 * saved, a progress message and a send for the fragment's year and month, while others get an
 * upgrade prompt.
 */
package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.ui.dialogs.MessageDialog
import com.daltador.stepcounter.core.manager.MainManager

/**
 * 发送报告回调：会员直接发送报告，非会员提示开通会员
 */
internal class OnSendReportAction(
    private val fragment: UnClassifiedFragment
) : (Int, String) -> Unit {

    override fun invoke(type: Int, email: String) {
        // This runs before the membership check, so the email is kept either way;
        // ReportDialogDelayAction later reads it back.
        fragment.pendingText = email
        if (MainManager.isMemberLevelOne()) {
            fragment.appViewModel.updateUserEmail(email)
            fragment.showProgress("正在发送中...")
            fragment.reportViewModel.sendReport(fragment.year, fragment.month, type, email)
        } else {
            MessageDialog.show(
                fragment.childFragmentManager,
                "温馨提示",
                "导出报告功能仅限会员用户。立即开通会员，享受更多特权！",
                UpgradeListener(fragment)
            )
        }
    }
}
