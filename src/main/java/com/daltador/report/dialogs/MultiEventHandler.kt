/*
 * Implements an Rx consumer and a pull-to-refresh listener on one target. accept picks its action
 * by kind: 0 closes UpdateUserDialog, 2 logs out from MineFragment, and every other kind, 1
 * included, closes FreeVipDialog after its dismiss callback. onRefresh ignores kind and always
 * treats the target as an UnClassifiedFragment.
 */
package com.daltador.report.dialogs

import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.newui.fragments.UnClassifiedFragment
import com.daltador.report.pay.dialogs.FreeVipDialog
import com.daltador.report.widget.CountDownTextView
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import session.SessionManager

internal class MultiEventHandler(
    private val target: Any,
    private val kind: Int,
) : CountDownTextView.CountDownListener, OnRefreshListener, ResultConsumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val d = target as UpdateUserDialog
                val companion = UpdateUserDialog.Companion
                d.dismissAllowingStateLoss()

            }
            2 -> {
                val f = target as MineFragment
                val DEFAULT_VALUE = MineFragment.DEFAULT_VALUE
                SessionManager.getInstance().logout(f.requireContext())

            }
            else -> {
                val d = target as FreeVipDialog
                val companion = FreeVipDialog.Companion
                // The optional dismiss callback runs before the dialog closes.
                d.dismissCallback3?.invoke()
                d.dismissAllowingStateLoss()

            }
        }
    }

    /**
     * Used as a refresh listener, the target must be an UnClassifiedFragment whatever kind was
     * given.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val f = target as UnClassifiedFragment
        val DEFAULT_FLAG = UnClassifiedFragment.DEFAULT_FLAG
        // The flag is set before loadData, so the load that follows sees it.
        f.pendingSummary = true
        f.loadData()
    }
}
