/*
 * Runs a dialog that offers an app update, follows the APK download and hands the finished file to
 * the installer. On view creation it reads its arguments and picks one of three states: a
 * downloaded file shows the completed view, a pending download starts polling, and otherwise the
 * progress area is hidden. Polling re-posts one Runnable on the main thread every 500 ms. Each run
 * reads the DownloadManager row for AppUpdateManager.downloadId, turns it into a DownloadProgress
 * and passes it to updateProgress, until the file appears or nothing is running or pending.
 * updateProgress and resetProgress share the previous byte sample used for the speed estimate, and
 * onDestroyView stops polling before the binding goes away.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.LayoutDialogUpdateBinding
import com.daltador.report.manager.AppUpdateManager
import notifier.DismissNotifier
import java.io.File
import java.util.concurrent.TimeUnit

class AppUpdateDialog : BaseDialogFragment<LayoutDialogUpdateBinding>() {
    /**
     * Bound to the main looper, so the poll task runs on the UI thread and may write to the
     * binding directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the scheduled poll runnable so stopPolling can remove it and startPolling never leaves
     * two loops running.
     */
    private var pollTask: Runnable? = null
    /**
     * Set true by updateProgress and false by showDownloaded and resetProgress.
     */
    var downloading = false
    /**
     * Previous speed sample; zero means no sample yet, so the next update only records a baseline.
     */
    private var lastTimeMillis = 0L
    private var lastBytes = 0L
    /**
     * Starts from the APK_PATH argument, then is overwritten by getDownloadedFile and
     * showDownloaded.
     */
    var apkPath: String? = null
    var appVersion: String? = null

    /**
     * Joins two sizes with a slash; each side is empty when its byte count is zero or negative.
     */
    fun formatSizes(downloaded: Long, total: Long): String {
        return "${formatSize(downloaded)}/${formatSize(total)}"
    }

    fun formatSize(bytes: Long): String {
        // Non-positive counts, such as an unknown total of 0 or -1 from DownloadManager, give an
        // empty string.
        if (bytes <= 0L) return ""
        val mb = bytes / 1024.0 / 1024.0
        return "${formatNumber(mb)}"
    }

    fun formatNumber(value: Double): String {
        // Values of 10 or more are truncated to whole numbers, e.g. 12.7 becomes "12".
        return if (value >= 10.0) "${value.toInt()}" else "".format(value)
    }

    /**
     * A null progress shows 0% with zero bytes; callers use this to reveal the progress area
     * before the first poll result.
     */
    fun updateProgress(progress: AppUpdateManager.DownloadProgress?) {
        val percent = progress?.progress?.coerceAtMost(100) ?: 0
        downloading = true
        binding.progressContainer.visibility = View.VISIBLE
        binding.progressBar.progress = percent
        val readBytes = progress?.downloadedBytes ?: 0L
        val now = System.currentTimeMillis()
        var speedText = ""
        // The first sample after a reset only stores the baseline, so the speed text stays empty.
        if (lastTimeMillis <= 0L) {
            lastTimeMillis = now
            lastBytes = readBytes
        } else {
            // Elapsed time is at least 1 ms, which avoids dividing by zero when two updates land
            // in the same millisecond. A shrinking byte count counts as zero progress.
            val deltaMs = (now - lastTimeMillis).coerceAtLeast(1L)
            val deltaBytes = (readBytes - lastBytes).coerceAtLeast(0L)
            // Example: 512000 bytes in 500 ms gives 1024000 B/s, which is 1000 KB; that is below
            // 1024, so the KB branch is taken.
            val speedBps = (deltaBytes * 1000L) / deltaMs
            lastTimeMillis = now
            lastBytes = readBytes
            if (speedBps > 0L) {
                val kb = speedBps / 1024.0
                speedText = if (kb < 1024.0) {
                    "${formatNumber(kb)}"
                } else {
                    "${formatNumber(kb / 1024.0)}"
                }
            }
            speedText = "${speedText}"
        }
        binding.sizeText.text = speedText
        binding.percentText.text = formatSizes(progress?.downloadedBytes ?: 0L, progress?.totalBytes ?: 0L)
        binding.versionText.isEnabled = true
        // While a download runs, the action button shows the percentage.
        binding.versionText.text = "${percent}%"
    }

    /**
     * The completed view reads the size from disk and shows it as size/size; a missing file leaves
     * both sides empty.
     */
    fun showDownloaded(path: String) {
        downloading = false
        apkPath = path
        binding.progressContainer.visibility = View.VISIBLE
        binding.progressBar.progress = 100
        binding.sizeText.text = ""
        val sizeBytes = File(path).takeIf { it.exists() }?.length() ?: 0L
        binding.percentText.text = formatSizes(sizeBytes, sizeBytes)
        binding.versionText.isEnabled = true
        binding.versionText.text = ""
    }

    /**
     * Clears the speed baseline so the next download measures from scratch, and hides the progress
     * area.
     */
    fun resetProgress() {
        downloading = false
        lastTimeMillis = 0L
        lastBytes = 0L
        binding.progressContainer.visibility = View.GONE
        binding.progressBar.progress = 0
        binding.sizeText.text = ""
        binding.percentText.text = ""
        binding.versionText.isEnabled = true
        binding.versionText.text = ""
    }

    /**
     * Cancels any earlier loop first, so only one poll runnable is ever scheduled.
     */
    fun startPolling() {
        stopPolling()
        val task = object : Runnable {
            override fun run() {
                // A detached fragment ends the loop without rescheduling, because requireContext
                // would throw.
                if (!isAdded) return
                val file = getDownloadedFile()
                if (file != null) {
                    showDownloaded(file.absolutePath)
                    return
                }
                val context = requireContext()
                // The row is queried only when the manager reports an active download with a
                // positive id. Otherwise progress stays null and the loop continues only if
                // isDownloadPending is true.
                val progress = if (AppUpdateManager.downloading && AppUpdateManager.downloadId > 0L) {
                    val dm = context.applicationContext
                        .getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                    var result: AppUpdateManager.DownloadProgress? = null
                    dm?.query(DownloadManager.Query().setFilterById(AppUpdateManager.downloadId))
                        ?.use { cursor ->
                            if (!cursor.moveToFirst()) {
                                // No row for the id means the download record is gone, so the
                                // manager's download state is reset.
                                AppUpdateManager.resetDownloadState(context)
                            } else {
                                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                                val downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                                // If any column is missing, result stays null.
                                if (statusIndex >= 0 && downloadedIndex >= 0 && totalIndex >= 0) {
                                    val status = cursor.getInt(statusIndex)
                                    val downloaded = cursor.getLong(downloadedIndex)
                                    val total = cursor.getLong(totalIndex)
                                    // Example: 3000000 of 12000000 bytes gives 25; an unknown
                                    // total of 0 or -1 gives 0.
                                    val percentValue = if (total > 0L) {
                                        ((downloaded * 100) / total).toInt().coerceAtMost(100)
                                    } else {
                                        0
                                    }
                                    // Pending, running and paused count as in progress. Any other
                                    // status ends the loop unless isDownloadPending still reports
                                    // true.
                                    val running = status == DownloadManager.STATUS_PENDING ||
                                        status == DownloadManager.STATUS_RUNNING ||
                                        status == DownloadManager.STATUS_PAUSED
                                    result = AppUpdateManager.DownloadProgress(
                                        progress = percentValue,
                                        downloadedBytes = downloaded,
                                        totalBytes = total,
                                        isRunning = running
                                    )
                                }
                            }
                        }
                    result
                } else {
                    null
                }
                progress?.let { updateProgress(it) }
                val stillRunning = progress?.isRunning == true
                if (stillRunning || AppUpdateManager.isDownloadPending(requireContext(), appVersion)) {
                    // Re-posts this same runnable, and pollTask still points to it, so stopPolling
                    // can cancel it.
                    handler.postDelayed(this, 500L)
                    return
                }
                // Once nothing is running, a final file check picks the completed view or clears
                // the progress.
                val finalFile = getDownloadedFile()
                if (finalFile != null) {
                    showDownloaded(finalFile.absolutePath)
                } else {
                    resetProgress()
                }
            }
        }
        pollTask = task
        handler.post(task)
    }

    fun stopPolling() {
        pollTask?.let { handler.removeCallbacks(it) }
        pollTask = null
    }

    /**
     * Caches a found file's path in apkPath as a side effect; needs an attached fragment.
     */
    fun getDownloadedFile(): File? {
        val context = requireContext()
        val file = AppUpdateManager.findDownloadedApk(context, appVersion)
        if (file != null) {
            apkPath = file.absolutePath
        }
        return file
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width, content height and centred; this runs after the dialog
        // exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutDialogUpdateBinding
        get() = LayoutDialogUpdateBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onDestroyView() {
        // Stops the loop before the view is destroyed so a queued run cannot touch the binding
        // afterwards.
        stopPolling()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var updateForce = false
        var updateContent: String? = null
        var apkUrl: String? = null
        arguments?.let {
            updateForce = it.getBoolean("UPDATE_FORCE")
            updateContent = it.getString("UPDATE_CONTENT")
            apkUrl = it.getString("APK_URL")
            appVersion = it.getString("APP_VERSION")
            apkPath = it.getString("APK_PATH")
            // titleText is shown only when SHOW_REMIND_LATER is set. Its click below dismisses
            // without stopping polling or resetting progress.
            binding.titleText.visibility = if (it.getBoolean("SHOW_REMIND_LATER")) View.VISIBLE else View.GONE
            // A forced update cannot be cancelled by back or an outside touch and hides the close
            // icon.
            if (updateForce) {
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                binding.closeIcon.visibility = View.GONE
            } else {
                dialog?.setCanceledOnTouchOutside(true)
                dialog?.setCancelable(true)
                binding.closeIcon.visibility = View.VISIBLE
            }
            // Each "||" in the update text becomes a CRLF line break.
            binding.actionText.text = updateContent?.replace("||", "\r\n")
        }

        // Prefers the passed APK_PATH when that file exists; otherwise asks the manager for a file
        // matching the version.
        val existingFile = apkPath?.let { File(it) }
            ?.takeIf { it.exists() }
            ?: AppUpdateManager.findDownloadedApk(requireContext(), appVersion)
        if (existingFile != null) {
            showDownloaded(existingFile.absolutePath)
        } else if (AppUpdateManager.isDownloadPending(requireContext(), appVersion)) {
            updateProgress(null)
            startPolling()
        } else {
            resetProgress()
        }

        // throttleFirst drops repeat clicks within 2 seconds. Close stops polling and resets
        // progress before notifying and dismissing.
        binding.closeIcon.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            stopPolling()
            resetProgress()
            DismissNotifier.getInstance().notifyDismissed(context)
            dismissAllowingStateLoss()
        }
        binding.titleText.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            DismissNotifier.getInstance().notifyDismissed(context)
            dismissAllowingStateLoss()
        }
        binding.versionText.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Checks run in order: install an existing file, else resume polling a pending
            // download, else start a new download.
            val existingFile = getDownloadedFile()
            if (existingFile != null) {
                stopPolling()
                showDownloaded(existingFile.absolutePath)
                AppUpdateManager.installApk(requireActivity(), existingFile)
                return@subscribe
            }
            if (AppUpdateManager.isDownloadPending(requireContext(), appVersion)) {
                startPolling()
                return@subscribe
            }
            // The area is set to 0% only when hidden, so progress already on screen is not reset.
            if (binding.progressContainer.visibility != View.VISIBLE) {
                updateProgress(null)
            }
            // Polling starts before the URL check; an empty URL then shows a toast and undoes the
            // polling and progress.
            startPolling()
            if (apkUrl.isNullOrEmpty()) {
                LoaderToast.showSystemToast(context, true, "发生错误，请稍后再试")
                stopPolling()
                resetProgress()
                return@subscribe
            }
            AppUpdateManager.downloadApk(requireContext(), apkUrl!!, appVersion, DownloadStartCallback(this), DownloadFailCallback(this))
        }
    }

    companion object {
        const val DEFAULT_UPDATE_INFO = 0

        /**
         * Stores every parameter in the arguments Bundle under the keys onViewCreated reads, so
         * the values survive fragment recreation.
         */
        fun newInstance(
            updateContent: String,
            updateForce: Boolean,
            apkPath: String?,
            apkUrl: String?,
            appVersion: String?,
            showRemindLater: Boolean
        ): AppUpdateDialog {
            return AppUpdateDialog().apply {
                val bundle = Bundle()
                bundle.putBoolean("UPDATE_FORCE", updateForce)
                bundle.putString("UPDATE_CONTENT", updateContent)
                bundle.putString("APK_PATH", apkPath)
                bundle.putString("APK_URL", apkUrl)
                bundle.putString("APP_VERSION", appVersion)
                bundle.putBoolean("SHOW_REMIND_LATER", showRemindLater)
                this.arguments = bundle
            }
        }
    }
}
