/*
 * Counts the outcome of one journey sync run, with flags for runs that were skipped, cut short or
 * never started.
 */
package com.daltador.stepcounter.db

internal data class JourneySyncResult(
    val totalCount: Int = 0,
    val uploadedCount: Int = 0,
    val unfinishedCount: Int = 0,
    val emptyTrackCount: Int = 0,
    val untrustedCount: Int = 0,
    val failedCount: Int = 0,
    val discardedCount: Int = 0,
    val alreadyRunning: Boolean = false,
    val interrupted: Boolean = false,
    val failedToStart: Boolean = false
) {
    /**
     * Clamped at zero, so totalCount 3 with uploadedCount 5 gives 0, not -2.
     */
    val pendingCount: Int
        get() = (totalCount - uploadedCount).coerceAtLeast(0)
}
