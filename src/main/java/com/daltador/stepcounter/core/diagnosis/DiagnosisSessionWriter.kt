/*
 * Appends text lines to diagnostic files in one directory, keeping a single active file per record
 * and profile key. The active file ends in .open and holds an exclusive file lock while its stream
 * exists. Closing renames it to .jsonl, either when the key changes or when the file reaches 256
 * KiB, and then prunes old ready files. finalizeOpenFiles publishes leftover .open files whose
 * lock can be taken. Every method is synchronized, so the current file fields are only touched
 * under the instance monitor.
 */
package com.daltador.stepcounter.core.diagnosis

import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock

internal class DiagnosisSessionWriter(
    private val directory: File,
    private val sessionId: String
) {
    /**
     * Increments before each new file, so the first file of a session ends in _1 and later names
     * never repeat within the session.
     */
    private var sequence = 0L
    private var currentFile: File? = null
    private var currentStream: RandomAccessFile? = null
    private var currentLock: FileLock? = null
    private var currentKey = ""
    /**
     * Adds up the files deleted by pruning after each close, not the number of closes.
     */
    var rotatedCount = 0

    @Synchronized
    fun appendLine(profileId: Int, record: String, line: String, flushNow: Boolean) {
        // Record "steps" with profile 3 gives "steps_3".
        val key = "${record}_$profileId"
        if (currentKey != key) { // Start new file now.
            closeAndRotate()
        } else if ((currentStream?.length() ?: 0L) >= MAX_FILE_BYTES) {
            closeAndRotate()
        }
        if (currentStream == null) {
            if (!directory.isDirectory && !directory.mkdirs()) error("diagnostic directory unavailable")
            // Example name: start_diag_runtime_steps_3_<sessionId>_1.open.
            val name = "start_diag_runtime_${key}_${sessionId}_${++sequence}$OPEN_SUFFIX"
            val file = File(directory, name)
            val stream = RandomAccessFile(file, "rw")
            try { // Hold the active marker while the stream exists.
                // Blocks until the lock is exclusive. Another process's tryLock then returns null,
                // while a tryLock from this JVM throws, and finalizeOpenFiles skips the file
                // either way.
                currentLock = stream.channel.lock()
                currentStream = stream
                currentFile = file
                currentKey = key
            } catch (error: Exception) {
                // The state fields stay unset, so the next call tries a new file with the next
                // sequence number.
                stream.close()
                throw error
            }
        }
        // One UTF-8 line per call, newline-terminated, giving a JSON-lines layout.
        currentStream!!.write("$line\n".toByteArray(Charsets.UTF_8))
        // Syncs file content but not metadata.
        if (flushNow) currentStream!!.channel.force(false)
    }

    @Synchronized
    fun finalizeOpenFiles(): Int {
        // A missing or unreadable directory yields null, which is reported as 0 files finalized.
        val files = directory.listFiles(OpenRuntimeDiagFileFilter) ?: return 0
        var finalized = 0
        for (file in files) {
            try {
                // A file still locked by a writer is skipped
                val inactive = RandomAccessFile(file, "rw").use { stream ->
                    val lock = stream.channel.tryLock()
                    if (lock != null) {
                        lock.release()
                        true
                    } else {
                        false
                    }
                }
                if (inactive) {
                    // Empty leftovers are deleted rather than published.
                    if (file.length() == 0L) {
                        file.delete()
                    } else {
                        val name = file.name.removeSuffix(OPEN_SUFFIX) + READY_SUFFIX
                        if (file.renameTo(File(directory, name))) finalized++
                    }
                }
            } catch (_: Exception) {
            }
        }
        return finalized
    }

    @Synchronized
    fun closeAndRotate(): Boolean {
        // Nothing open counts as success.
        val stream = currentStream ?: return true
        val file = currentFile!!
        try {
            // Release and close run in finally blocks, so state is reset and the next append opens
            // a fresh file even if the sync throws.
            stream.channel.force(false)
        } finally {
            try {
                currentLock?.release()
            } finally {
                stream.close()
                currentStream = null
                currentLock = null
                currentFile = null
                currentKey = ""
            }
        }
        val name = file.name.removeSuffix(OPEN_SUFFIX) + READY_SUFFIX
        val ready = File(directory, name)
        // If the rename fails, the file keeps its .open suffix and is left for finalizeOpenFiles.
        val renamed = file.renameTo(ready)
        rotatedCount += pruneOldFiles(System.currentTimeMillis())
        return renamed
    }

    @Synchronized
    internal fun pruneOldFiles(now: Long): Int {
        val files = directory.listFiles(JsonlRuntimeDiagFileFilter) ?: return 0 // 无法列出不可控的
        // Oldest first, so files are deleted from the oldest end while the total is too large.
        var remaining = files.sortedWith(FileModifiedOrderComparator()) // 最旧的在前
        var total = remaining.sumOf(File::length)
        var deleted = 0
        for (file in remaining) { // 超过保留期限 或者 文件夹总大小超限 就清理
            // A file is kept only if it is at most 14 days old and the total is within 32 MiB. At
            // a 40 MiB total, the oldest files go until the total is at most 32 MiB.
            if (now - file.lastModified() <= MAX_AGE_MS && total <= MAX_TOTAL_BYTES) continue
            val bytes = file.length()
            // The total drops only when the delete succeeds.
            if (file.delete()) { // 文件夹总大小应按删除文件体积递减
                total -= bytes
                deleted++
            }
        }
        return deleted
    }

    companion object {
        const val MAX_FILE_BYTES = 256 * 1024L
        const val READY_SUFFIX = ".jsonl"
        const val OPEN_SUFFIX = ".open"
        private const val MAX_TOTAL_BYTES = 32 * 1024 * 1024L
        private const val MAX_AGE_MS = 14L * 24L * 60L * 60L * 1000L // 记录最多保留 14 天
    }
}
