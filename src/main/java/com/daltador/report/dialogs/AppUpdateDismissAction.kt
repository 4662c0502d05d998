/*
 * Dismiss action that stops polling, clears progress, notifies DismissNotifier and then dismisses,
 * matching the close icon's click.
 */
package com.daltador.report.dialogs

import notifier.DismissNotifier

internal class AppUpdateDismissAction(
    private val dialog: AppUpdateDialog
) : () -> Unit {
    override fun invoke() {
        dialog.stopPolling()
        dialog.resetProgress()
        DismissNotifier.getInstance().notifyDismissed(dialog.context)
        dialog.dismissAllowingStateLoss()
    }
}
