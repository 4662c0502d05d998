/*
 * Download-finished callback that stops polling and switches the dialog to the completed view.
 */
package com.daltador.report.dialogs

import java.io.File

internal class AppUpdateDownloadedCallback(
    private val dialog: AppUpdateDialog
) : (File) -> Unit {
    override fun invoke(file: File) {
        dialog.stopPolling()
        dialog.showDownloaded(file.absolutePath)
    }
}
