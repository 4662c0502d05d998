package com.daltador.report.dialogs

import java.io.File

/** The update apk is downloaded: the dialog shows it ready to install. */
internal class DownloadStartCallback(private val dialog: AppUpdateDialog) : (File) -> Unit {
    override fun invoke(file: File) {
        dialog.stopPolling()
        dialog.showDownloaded(file.absolutePath)
    }
}
