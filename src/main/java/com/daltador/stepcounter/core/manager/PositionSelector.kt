/*
 * Picks the start and end coordinates of a track from raw location records. parseCandidate parses
 * each record and either drops it or attaches a quality reason. BestFixTracker.addRaw is fed
 * records one at a time. It keeps the earliest and latest records, both overall and among those
 * with no reason, plus a chain of points whose moves are physically plausible. buildResult prefers
 * the first and last points of that chain and otherwise falls back to recorded points marked
 * unreliable. appendBoundaryNote turns a chosen point into a readable note.
 */
package com.daltador.stepcounter.core.manager

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object PositionSelector {
    data class Candidate(val point: PointParser.Point, val reason: String?)
    /**
     * State builds up across addRaw calls, and buildResult reads only the current snapshot, so it
     * can be called at any time.
     */
    class BestFixTracker {
        private var latestPoint: PointParser.Point? = null
        private var firstSupported: PointParser.Point? = null
        private var lastSupported: PointParser.Point? = null
        private var earliestRecord: Candidate? = null
        private var latestRecord: Candidate? = null
        private var earliestUnsupported: Candidate? = null
        private var latestUnsupported: Candidate? = null
        fun addRaw(raw: String) {
            val candidate = parseCandidate(raw) ?: return
            val point = candidate.point
            // Every parsed candidate, with or without a quality reason, competes for earliest and
            // latest record; on equal times the first one seen is kept.
            if (earliestRecord == null || point.effectiveTimeMillis < earliestRecord!!.point.effectiveTimeMillis) earliestRecord = candidate
            if (latestRecord == null || point.effectiveTimeMillis > latestRecord!!.point.effectiveTimeMillis) latestRecord = candidate
            // From here on only candidates with no quality reason continue, so the two fields
            // below and the support chain hold only points that passed the quality checks.
            if (candidate.reason != null) return
            if (earliestUnsupported == null || point.effectiveTimeMillis < earliestUnsupported!!.point.effectiveTimeMillis) earliestUnsupported = candidate
            if (latestUnsupported == null || point.effectiveTimeMillis > latestUnsupported!!.point.effectiveTimeMillis) latestUnsupported = candidate
            val previous = latestPoint
            // A record that is not strictly later than the newest accepted point is skipped for
            // the chain, so out-of-order input cannot extend it.
            if (previous == null || point.effectiveTimeMillis > previous.effectiveTimeMillis) {
                latestPoint = point
                // An implausible jump still becomes latestPoint, so the next point is judged
                // against it. A point joins the chain only if it is reachable from both the
                // previous point and the current chain end. For example, with A, B and C each
                // plausible, the result is firstSupported=A and lastSupported=C.
                if (previous != null && isPlausibleMove(previous, point)) {
                    if (lastSupported == null || isPlausibleMove(lastSupported!!, point)) {
                        if (firstSupported == null) firstSupported = previous
                        lastSupported = point
                    }
                }
            }
        }

        private fun supportedPoint(point: PointParser.Point): PointParser.Point {
            val source = if (point.legacy) "legacy_supported_position" else "measured_supported_position"
            return point.copy(endpointSource = source)
        }

        /**
         * A record with no reason gets neighbor_support_missing. This is used only when the chain
         * is empty, so it marks a point that passed the quality checks but never gained support.
         */
        private fun fallbackPoint(candidate: Candidate?): PointParser.Point? {
            return candidate?.let {
                it.point.copy(
                    endpointSource = "recorded_position_fallback",
                    endpointReliable = false,
                    endpointReason = it.reason ?: "neighbor_support_missing"
                )
            }
        }

        fun buildResult(): PointParser.Selection {
            // The start falls back from the chain head to the earliest quality-passed record, then
            // to the earliest record of all; it is null only if no record ever parsed.
            val startPoint = if (firstSupported != null) supportedPoint(firstSupported!!) else fallbackPoint(earliestUnsupported ?: earliestRecord)
            val endPoint = if (lastSupported != null) supportedPoint(lastSupported!!) else fallbackPoint(latestUnsupported ?: latestRecord)
            return PointParser.Selection(startPoint, endPoint, false)
        }
    }

    // Haversine distance between both points must fit a 200 km/h travel budget plus both accuracy radii (at least 100 m).
    private fun isPlausibleMove(from: PointParser.Point, to: PointParser.Point): Boolean {
        // Both the effective time and the observation time must strictly increase, otherwise the
        // move is rejected.
        val elapsed = to.effectiveTimeMillis - from.effectiveTimeMillis
        if (elapsed <= 0L || to.observedAt <= from.observedAt) return false
        val latFrom = Math.toRadians(from.latitude); val latTo = Math.toRadians(to.latitude)
        val haversine = sin((latTo - latFrom) / 2).pow(2.0) + cos(latFrom) * cos(latTo) * sin(Math.toRadians(to.longitude - from.longitude) / 2).pow(2.0)
        val distance = 2 * 6_371_008.8 * asin(sqrt((haversine).coerceIn(0.0, 1.0)))
        val slack = listOf(from, to).sumOf { it.accuracyMeters?.takeIf { accuracy -> accuracy.isFinite() && accuracy > 0.0 } ?: 0.0 }
        // The budget is a distance in meters. For example, 10 s elapsed allows 555.6 m plus the
        // accuracy slack, while 0.5 s with no accuracy gives 27.8 m, which is raised to the 100 m
        // floor.
        val speed = max(100.0, elapsed / 1000.0 * 200.0 / 3.6 + slack)
        return distance <= speed
    }

    /**
     * Only the first matching case adds a note, and a reliable point with a null offset or one of
     * at most 60 s adds nothing. The offset prints in whole seconds, so 125_999 ms shows as 125.
     */
    fun appendBoundaryNote(notes: MutableList<String>, label: String, point: PointParser.Point?, offsetMs: Long?) {
        if (point == null) {
            notes.add(label + "\u6682\u65e0\u6709\u6548\u5b9a\u4f4d")
        } else if (!point.endpointReliable) {
            notes.add(label + "\u91c7\u7528\u5df2\u6709\u5750\u6807\uff0c\u5b9a\u4f4d\u8d28\u91cf\u5f85\u590d\u6838")
        } else if (offsetMs != null && offsetMs > 60_000L) {
            notes.add(label + "\u53d6\u6700\u8fd1\u53ef\u9760\u5b9a\u4f4d\uff0c\u4e0e\u8fb9\u754c\u76f8\u5dee" + offsetMs / 1000 + "\u79d2")
        }
    }

    fun parseCandidate(raw: String): Candidate? {
        // The current format is tried before the legacy one. Unparseable text, invalid coordinates
        // or a non-positive observation time all yield null.
        val point = PointParser.parsePoint(raw) ?: PointParser.parseLegacyPoint(raw) ?: return null
        if (!GeoMath.isValid(point.latitude, point.longitude) || point.observedAt <= 0L) return null
        val reason = if (!point.legacy) {
            // A non-legacy record with a nonzero error code, or the literal true in pipe field 24,
            // is discarded outright rather than given a reason.
            if (point.errorCode != 0 || raw.trim().split('|').getOrNull(24) == "true") return null
            when {
                !point.accuracyMeters.isFinite() || point.accuracyMeters <= 0.0 -> "accuracy_missing"
                point.accuracyMeters > 100.0 -> "accuracy_over_100m"
                // The fix time must lie between 2 s after and 30 s before the observation. For
                // example, fixAt 1_000 and observedAt 40_000 differ by 39_000, which is stale;
                // fixAt 5_000 and observedAt 1_000 differ by -4_000, which is invalid.
                !((point.fixAt > 0L && point.observedAt > 0L && point.observedAt - point.fixAt in -2_000L..30_000L)) -> {
                    if (point.fixAt > 0L && point.fixAt <= point.observedAt) "fix_time_stale" else "fix_time_invalid"
                }
                else -> null
            }
        } else if (point.gpsGood || point.trustedHigh) {
            null
        } else {
            "legacy_quality_unconfirmed"
        }
        return Candidate(point, reason)
    }

}
