/*
 * Mutable per-call record written by TimingEventListener. Start fields hold System.nanoTime()
 * values, where 0 means not started, and duration fields accumulate nanoseconds.
 */
package com.daltador.stepcounter.core.net

import okhttp3.Dispatcher
import java.util.concurrent.atomic.AtomicLong

class TimingState(
    val profile: String,
    val dispatcher: Dispatcher
) {
    /**
     * Ids come from a process-wide AtomicLong, so each instance gets a distinct id starting at 1.
     */
    val id: Long = idCounter.incrementAndGet()
    var callStartNanos = 0L
    @JvmField
    var queueStartNanos = 0L
    var dnsStartNanos = 0L
    var dnsDurationNanos = 0L
    var connectStartNanos = 0L
    var connectDurationNanos = 0L
    var secureStartNanos = 0L
    var tlsDurationNanos = 0L
    var requestEndNanos = 0L
    var firstByteNanos = 0L
    var bodyStartNanos = 0L
    var bodyDurationNanos = 0L
    var bytesRead = 0L
    var connectAttempts = 0
    var protocol = "unknown"
    var responseCode = 0

    companion object {
        val idCounter = AtomicLong()
    }
}
