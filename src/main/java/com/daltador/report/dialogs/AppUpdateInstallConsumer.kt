/*
 * Handles a button event, whose value is ignored, by installing an update APK or by getting one.
 * It tries these in order: the file at the dialog's apkPath, then the dialog's downloaded file
 * while a download is running, then an APK already saved for the same appVersion, and last a new
 * download from apkUrl. The URL is held in a Ref.ObjectRef, so it is read at click time and may be
 * set after this consumer is made.
 */
package com.daltador.report.dialogs

import android.content.Intent
import androidx.core.content.FileProvider
import com.daltador.report.manager.AppUpdateManager
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import java.io.File
import kotlin.jvm.internal.Ref
import session.SessionManager

internal class AppUpdateInstallConsumer(
    private val dialog: AppUpdateDialog,
    private val apkUrl: Ref.ObjectRef<String?>,
) : ResultConsumer<Any> {
    override fun accept(it: Any) {
        // install / open
        val file = dialog.apkPath?.let { File(it) }
        if (file != null && file.exists()) {
            val context = dialog.requireContext()
            // install
            val e = file
            if (e != null && e.exists()) {
                // The authority must match a FileProvider declared by the app. getUriForFile
                // throws IllegalArgumentException for a file outside that provider's paths.
                val uri = FileProvider.getUriForFile(context, "com.daltador.report.fileProvider", e)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the package installer open the content URI. NEW_TASK allows
                // starting from a context that may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
            }
            dialog.dismissAllowingStateLoss()
        } else {
            if (dialog.downloading) {
                // If no downloaded file is found yet, nothing happens and the dialog stays open.
                val localFile = dialog.getDownloadedFile()
                if (localFile != null) {
                    val context = dialog.requireContext()
                    // install
                    val e = localFile
                    if (e != null && e.exists()) {
                        val uri = FileProvider.getUriForFile(context, "com.daltador.report.fileProvider", e)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(intent)
                    }
                    dialog.dismissAllowingStateLoss()
                }
            } else {
                // use an already downloaded apk if one exists
                val cached = AppUpdateManager.findDownloadedApk(dialog.requireContext(), dialog.appVersion)
                if (cached != null) {
                    val path = cached.absolutePath
                    // A cached APK is not installed here. Its path is handed to the dialog, which
                    // changes to the downloaded state.
                    dialog.showDownloaded(path)
                } else {
                    // With no URL there is nothing to download, so the session is logged out and
                    // the dialog closes.
                    if (apkUrl.element.isNullOrEmpty()) {
                        SessionManager.getInstance().logout(dialog.context)
                        dialog.dismissAllowingStateLoss()
                    } else {
                        // A download already pending for this version only restarts progress
                        // polling, so the same APK is not queued twice.
                        if (AppUpdateManager.isDownloadPending(dialog.requireContext(), dialog.appVersion)) {
                            dialog.updateProgress(null)
                            dialog.startPolling()
                        } else {
                            dialog.updateProgress(null)
                            dialog.startPolling()
                            // Progress and polling start before the request is made. The non-null
                            // assertion holds because of the empty check above.
                            AppUpdateManager.downloadApk(dialog.requireContext(), apkUrl.element!!, dialog.appVersion, DownloadStartCallback(dialog), DownloadFailCallback(dialog))
                        }
                    }
                }
            }
        }
    }
}
