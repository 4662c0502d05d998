package com.daltador.report.dialogs

/** The update apk could not be downloaded: the dialog says so and goes back to its start state. */
internal class DownloadFailCallback(private val dialog: AppUpdateDialog) : () -> Unit {
    override fun invoke() {
        LoaderToast.showSystemToast(dialog.context, true, "下载失败，请稍后再试")
        dialog.stopPolling()
        dialog.resetProgress()
    }
}
