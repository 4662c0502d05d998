/*
 * Downloads an update apk, tracks it and hands it to the installer, allowing one tracked download
 * at a time through shared object state. downloadApk first reuses a stored apk through
 * findDownloadedApk and skips when isDownloadPending reports an active job. Otherwise it enqueues
 * a DownloadManager request and registers a completion receiver. On success the receiver records
 * the version and path in the "driving" storage, which getSavedApk reads back later, and
 * resetDownloadState clears the id, the flag and the receiver once a job is settled.
 */
package com.daltador.report.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.storage.StorageRegistry
import java.io.File

object AppUpdateManager {
    /**
     * Set at enqueue and cleared by resetDownloadState or isDownloadPending; DownloadManager is
     * queried only while this is true and downloadId is positive.
     */
    var downloading = false
    /**
     * -1 means no tracked job; the receiver compares each broadcast with the current value, so a
     * newer enqueue makes an older job's completion be ignored.
     */
    var downloadId = -1L

    data class DownloadProgress(
        val progress: Int,
        val downloadedBytes: Long,
        val totalBytes: Long,
        val isRunning: Boolean
    )

    /**
     * Kept so the single completion receiver can be unregistered before a new one is registered,
     * or on reset.
     */
    var downloadReceiver: BroadcastReceiver? = null
    /**
     * onSuccess runs at once when a matching apk is already saved, or later from the receiver;
     * onFailure runs for a blank URL or version, a missing DownloadManager or a failed download;
     * no callback runs while a job is still pending.
     */
    fun downloadApk(
        context: Context,
        downloadUrl: String?,
        apkVersion: String?,
        onSuccess: (File) -> Unit,
        onFailure: (() -> Unit)? = null
    ) {
        // 如果本地已有，无需重复下载
        findDownloadedApk(context, apkVersion)?.let {
            onSuccess(it)
            return
        }

        // 如果后台已经在下载，不要重复触发
        if (isDownloadPending(context, apkVersion)) return

        // Checked only after reuse and pending checks, so a stored apk is still returned when the
        // URL is empty.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(apkVersion)) {
            onFailure?.invoke()
            return
        }

        val appContext = context.applicationContext
        // getSavedApk builds the same directory and file name, so both places must change
        // together; for version "2.1" the file is mileage_update_2.1.apk.
        val downloadDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: appContext.filesDir
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val versionName = apkVersion ?: ""
        val fileName = "mileage_update_${versionName}.apk"
        val apkFile = File(downloadDir, fileName)
        // A leftover file is removed so that whatever sits at this path afterwards comes from this
        // download.
        if (apkFile.exists()) {
            apkFile.delete()
        }

        // The job runs only on unmetered, non-roaming networks, with a notification shown while it
        // is in progress.
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle("\u91cc\u7a0b\u6708\u62a5")
            .setDescription("正在下载最新版安装包")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationUri(Uri.fromFile(apkFile))
            .setMimeType("application/vnd.android.package-archive")
            .setAllowedOverMetered(false)
            .setAllowedOverRoaming(false)

        val downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (downloadManager == null) {
            onFailure?.invoke()
            return
        }

        downloading = true
        downloadId = downloadManager.enqueue(request)

        // runCatching absorbs the IllegalArgumentException thrown when the old receiver is no
        // longer registered.
        downloadReceiver?.let {
            runCatching { appContext.unregisterReceiver(it) }
        }

        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing extra gives -1, which never matches an enqueued id.
                val receivedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                if (receivedId != downloadId) return

                // Success needs a STATUS_SUCCESSFUL row and the file on disk; no row, no status
                // column or any other status counts as failure.
                var succeed = false
                val statusCursor: Cursor? = downloadManager.query(
                    DownloadManager.Query().setFilterById(receivedId)
                )
                statusCursor?.use {
                    if (it.moveToFirst()) {
                        val statusIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        if (statusIndex >= 0) {
                            succeed = it.getInt(statusIndex) == DownloadManager.STATUS_SUCCESSFUL
                        }
                    }
                }

                if (succeed && apkFile.exists()) {
                    val version = apkVersion ?: ""
                    StorageRegistry.getStorage("driving")
                        .putString("APP_UPDATE_APK_VERSION", version)
                    val apkPath = apkFile.absolutePath
                    StorageRegistry.getStorage("driving")
                        .putString("APP_UPDATE_APK_PATH", apkPath)
                    resetDownloadState(appContext)
                    onSuccess(apkFile)
                } else {
                    // A partial file is deleted so that getSavedApk's probe of the standard path
                    // cannot return it.
                    if (apkFile.exists()) {
                        apkFile.delete()
                    }
                    resetDownloadState(appContext)
                    onFailure?.invoke()
                }
            }
        }

        // The overload with the export flag exists from Android 13; RECEIVER_NOT_EXPORTED keeps
        // other apps from sending this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            appContext.registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    /**
     * Returns null while the tracked job is pending, paused or running, and resets and returns
     * null on a failed or unknown status; with a succeeded job or none tracked, getSavedApk
     * decides.
     */
    fun findDownloadedApk(context: Context, version: String?): File? {
        if (downloading && downloadId > 0L) {
            val downloadManager = context.applicationContext
                .getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (downloadManager == null) {
                resetDownloadState(context)
                return null
            }
            val status = queryDownloadStatus(downloadManager, downloadId)
            when (status) {
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_PAUSED,
                DownloadManager.STATUS_RUNNING -> return null
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // 以状态为准，尝试获取已保存的文件
                    val file = getSavedApk(context, version)
                    if (file == null) {
                        resetDownloadState(context)
                    }
                    return file
                }
                DownloadManager.STATUS_FAILED -> {
                    resetDownloadState(context)
                    return null
                }
                else -> {
                    // 其他未知状态也视为下载结束
                    resetDownloadState(context)
                    return null
                }
            }
        }
        return getSavedApk(context, version)
    }

    /**
     * Takes the stored path only if the file exists and the stored version equals version exactly;
     * otherwise it probes the standard file name and, if it is present, records it. For example,
     * stored "2.0" with version "2.1" skips the cache and looks for mileage_update_2.1.apk.
     * Finding a file also resets the download state.
     */
    fun getSavedApk(context: Context, version: String?): File? {
        val savedPath = StorageRegistry.getStorage("driving")
            .getString("APP_UPDATE_APK_PATH", "") ?: ""
        
        // 优先检查缓存的文件是否存在
        val fileFromCache = if (TextUtils.isEmpty(savedPath)) {
            null
        } else {
            File(savedPath).takeIf { it.exists() }?.let { cachedFile ->
                // 如果有缓存文件，检查版本是否匹配
                val savedVersion = StorageRegistry.getStorage("driving")
                    .getString("APP_UPDATE_APK_VERSION", "") ?: ""
                if (savedVersion == version) {
                    cachedFile
                } else {
                    null
                }
            }
        }
        if (fileFromCache != null) {
            resetDownloadState(context)
            return fileFromCache
        }

        // 缓存文件不存在或不匹配，检查标准位置
        if (TextUtils.isEmpty(version)) {
            return null
        }
        val appContext = context.applicationContext
        val downloadDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: appContext.filesDir
        val versionName = version ?: ""
        val apkFile = File(downloadDir, "mileage_update_${versionName}.apk")
        if (apkFile.exists()) {
            // 找到文件，保存路径
            val version2 = version ?: ""
            StorageRegistry.getStorage("driving")
                .putString("APP_UPDATE_APK_VERSION", version2)
            val apkPath = apkFile.absolutePath
            StorageRegistry.getStorage("driving")
                .putString("APP_UPDATE_APK_PATH", apkPath)
            resetDownloadState(context)
            return apkFile
        }
        return null
    }

    /**
     * True only while DownloadManager shows the tracked job as pending, paused or running; a
     * failed, unknown or missing status also resets state.
     */
    fun isDownloadPending(context: Context, version: String?): Boolean {
        if (!downloading || downloadId <= 0L) {
            downloading = false
            return false
        }
        val downloadManager = context.applicationContext
            .getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (downloadManager == null) {
            downloading = false
            return false
        }
        when (queryDownloadStatus(downloadManager, downloadId)) {
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_PAUSED,
            DownloadManager.STATUS_RUNNING -> return true
            DownloadManager.STATUS_SUCCESSFUL -> {
                // 状态为成功时，如果文件已存在则不应标记为待下载
                val file = findDownloadedApk(context, version)
                if (file == null) {
                    resetDownloadState(context)
                    return false
                }
                return false
            }
            DownloadManager.STATUS_FAILED -> {
                resetDownloadState(context)
                return false
            }
            else -> {
                resetDownloadState(context)
                return false
            }
        }
    }

    /** Hands the apk to the system installer through the app's FileProvider. */
    fun installApk(context: Context, file: File) {
        // The authority must match a FileProvider declared for the app; the read grant lets the
        // installer open the content URI, and NEW_TASK allows a non-activity context.
        val uri = FileProvider.getUriForFile(context, "com.daltador.report.fileProvider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * Returns null when there is no cursor, no row or no status column; callers treat null like an
     * unknown status and reset.
     */
    fun queryDownloadStatus(downloadManager: DownloadManager, id: Long): Int? {
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id)) ?: return null
        cursor.use {
            if (it.moveToFirst()) {
                val statusIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (statusIndex >= 0) {
                    return it.getInt(statusIndex)
                }
            }
        }
        return null
    }

    /**
     * The receiver is unregistered only when a context is given, but the reference is dropped
     * either way.
     */
    fun resetDownloadState(context: Context?) {
        downloading = false
        downloadId = -1L
        val appContext = context?.applicationContext
        downloadReceiver?.let {
            if (appContext != null) {
                runCatching { appContext.unregisterReceiver(it) }
            }
        }
        downloadReceiver = null
    }

    /** Compares dotted versions part by part, so "1.2.0" is newer than "1.1.0.8". */
    fun isNewerVersion(remote: String, local: String): Boolean {
        // Parts that are not numbers count as 0, so "1.2a" compares as 1.0, and missing parts are
        // 0, so "1.2" and "1.2.0" are equal and give false.
        val r = remote.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val l = local.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(r.size, l.size)) {
            val a = r.getOrElse(i) { 0 }
            val b = l.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return false
    }
}
