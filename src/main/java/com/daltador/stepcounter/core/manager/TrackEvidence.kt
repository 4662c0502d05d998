/*
 * Decides whether a trip's recorded gaps give enough evidence to accept a measured distance.
 * buildEvidence sorts the raw gaps by start time, drops implausible ones and sums the rest. It
 * sets eligible only when the trip length, gap coverage and distances all fall within fixed
 * ranges. isConsistentWithEvidence then checks a candidate distance against that result.
 */
package com.daltador.stepcounter.core.manager

import kotlin.math.max

object TrackEvidence {
    data class Gap(val startMs: Long, val endMs: Long, val distanceMeters: Double)
    data class Evidence(
        val durationMs: Long,
        val directMeters: Double,
        val gapCount: Int,
        val gapDurationMs: Long,
        val gapMeters: Double,
        val eligible: Boolean,
    )

    fun buildEvidence(
        startMs: Long,
        endMs: Long,
        directMeters: Double,
        extraMeters: Double,
        rawGaps: List<Gap>,
    ): Evidence {
        val duration = endMs - startMs
        var count = 0
        var durationMs = 0L
        var meters = 0.0
        /**
         * previousEnd starts at the trip start, so a usable gap that begins before startMs also
         * clears bounded.
         */
        var previousEnd = startMs
        var bounded = true

        rawGaps.sortedBy { it.startMs }.forEach { gap ->
            val gapDuration = gap.endMs - gap.startMs
            // A gap lasting outside 4 min to 8 h, with a non-finite distance, or with an implied
            // speed outside 5 to 150 km/h is skipped silently. For example, 10_000 m over 600_000
            // ms gives 60 km/h.
            val speedKph = 3600.0 * gap.distanceMeters / gapDuration
            if (gapDuration !in 4L * 60_000L..8L * 3_600_000L ||
                !gap.distanceMeters.isFinite() ||
                speedKph !in 5.0..150.0
            ) {
                return@forEach
            }
            // A usable gap that overlaps the previous one or leaves the trip window disqualifies the evidence.
            if (gap.startMs < previousEnd || gap.endMs > endMs) {
                bounded = false
                return@forEach
            }
            previousEnd = gap.endMs
            count++
            durationMs += gapDuration
            meters += gap.distanceMeters
        }

        /**
         * Eligibility needs at least two gaps covering half the trip, and at least 20 km of gap
         * distance but no more than 1.5 times the direct distance. Extra distance may be at most a
         * quarter of the total; for example, an extra 5 km with 20 km of gaps gives 0.2.
         */
        val eligible = bounded &&
            duration in 15L * 60_000L..8L * 3_600_000L &&
            directMeters.isFinite() &&
            directMeters >= 10_000.0 &&
            extraMeters.isFinite() &&
            extraMeters >= 0.0 &&
            count >= 2 &&
            durationMs.toDouble() / duration >= 0.50 &&
            meters >= 20_000.0 &&
            meters <= directMeters * 1.50 &&
            extraMeters / (extraMeters + meters) <= 0.25

        return Evidence(duration, directMeters, count, durationMs, meters, eligible)
    }

    fun isConsistentWithEvidence(evidence: Evidence?, distanceMeters: Double): Boolean {
        if (evidence == null || !evidence.eligible || !distanceMeters.isFinite() || distanceMeters !in 1.0..250_000.0) return false
        // Eligible evidence lasts at least 15 min, so the speed below never divides by zero. For
        // example, 30 km in 1 h, with 25 km direct and 20 km of gaps, gives a ratio of 1.2 at 30
        // km/h.
        val detourRatio = distanceMeters / max(evidence.directMeters, evidence.gapMeters)
        val averageKph = 3600.0 * distanceMeters / evidence.durationMs
        return detourRatio in 0.95..2.50 && averageKph in 5.0..150.0
    }
}
