/*
 * Handles a send-report request for a vin and email: members have the email saved, see a loading
 * indicator and trigger sendReport for the fragment's year and month; non-members get a membership
 * prompt.
 */
package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.ui.dialogs.MessageDialog
import com.daltador.stepcounter.core.manager.MainManager
import kotlin.jvm.functions.Function2

class OnSendReport: Function2<Int, String, Unit> {
    /**
     * Must be assigned before invoke is called, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: UnclassifiedV2Fragment
    override fun invoke(vin: Int, email: String) {
        // Set before the membership check, so non-members keep the entered email too.
        fragment.email = email
        if (MainManager.isMember()){//会员
            fragment.userViewModel().saveEmail(email)
            fragment.showLoading("正在发送中...")
            fragment.reportViewModelLazy.value.sendReport(fragment.reportYear,fragment.reportMonth,
                vin,email)
        }else{//非会员
            MessageDialog.show(fragment.childFragmentManager, "温馨提示",
                "导出报告功能仅限会员用户。立即开通会员，享受更多特权！",
                OpenMembershipAction(fragment)
            )
        }
    }
}
