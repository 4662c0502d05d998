/*
 * Provides file helpers for cached track text. They split raw text into trimmed tokens, map a
 * track id to a file that must sit directly inside the cache directory, and replace a file's bytes
 * through a synced temporary file followed by a move.
 */
package com.daltador.stepcounter.core.manager

import java.io.File
import java.io.FileOutputStream
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.UUID

internal object CachedJourneyTrackFile {

    fun rows(raw: String): List<String> {
        return raw.splitToSequence(',', '\n', '\r')
            .map { row -> row.trim().removePrefix("\uFEFF") }
            .filter(String::isNotBlank)
            .toList()
    }

    fun resolveSafeFile(cacheDirectory: File, trackId: String): File {
        // Rejects blank ids, path separators and control characters with IllegalArgumentException.
        require(
            trackId.isNotBlank() &&
                !trackId.contains('/') &&
                !trackId.contains('\\') &&
                trackId.none(Char::isISOControl)
        )
        val cacheRoot = cacheDirectory.canonicalFile
        val target = File(cacheRoot, "$trackId.txt").canonicalFile
        // Canonical paths resolve symlinks, so a target resolving outside the cache root is
        // rejected.
        require(target.parentFile == cacheRoot)
        return target
    }

    fun writeAtomically(target: File, bytes: ByteArray) {
        // The temporary file sits in the same directory so that the move stays on one filesystem.
        // The random UUID keeps concurrent writers apart.
        val temporary = File(target.parentFile, ".${target.name}.${UUID.randomUUID()}.tmp")
        try {
            FileOutputStream(temporary).use { output ->
                output.write(bytes)
                // Content reaches disk before the move makes it visible under the target name.
                output.fd.sync()
            }
            try {
                Files.move(
                    temporary.toPath(),
                    target.toPath(),
                    StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING
                )
            } catch (_: AtomicMoveNotSupportedException) {
                // This non-atomic replace is used where the filesystem cannot move atomically.
                Files.move(
                    temporary.toPath(),
                    target.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                )
            }
            // The target is already replaced when this check throws IllegalStateException.
            check(target.readBytes().contentEquals(bytes)) {
                "Prepared track verification failed"
            }
        } finally {
            // The temporary file only remains if something failed before or during the move.
            if (temporary.exists()) temporary.delete()
        }
    }

    data class Prepared(
        val file: File,
        val source: String,
        val pointCount: Int,
        val originalBackedUp: Boolean
    )
}
