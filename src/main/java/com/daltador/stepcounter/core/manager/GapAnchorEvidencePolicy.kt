/*
 * Scans a timestamped track for gaps whose far-side fix may be a misleading anchor, and returns
 * proposed edits tagged with a mode string. The first pass checks each ordinary gap whose end is
 * an accurate unknown-status fix. It yields an unconfirmed terminal edit when that fix sits near
 * the track's end, or a confirmed recovery edit when strong, still fixes follow it. The second
 * pass looks for one long gap that dominates the track, backed by fast strong samples before it
 * and a still cluster after it. It returns on the first match, keeping earlier edits.
 */
package com.daltador.stepcounter.core.manager

object GapAnchorEvidencePolicy {

    data class Gap(
        val startMs: Long,
        val endMs: Long,
        val ordinary: Boolean
    )

    data class Edit(
        val startMs: Long,
        val endMs: Long,
        val anchorEndMs: Long,
        val mode: String
    )

    private const val RECOVERY_ANCHOR_DWELL_MS = 5_000L
    private const val RECOVERY_ANCHOR_MIN_JUMP_METERS = 60.0
    private const val RECOVERY_ANCHOR_MAX_JUMP_METERS = 250.0

    fun findAnchorEdits(
        points: List<TrackEvaluator.TrackPoint>,
        gaps: List<Gap>
    ): List<Edit> {
        // Fewer than four points, a non-positive first timestamp or any non-increasing timestamp
        // yields no edits; strict ordering also makes every key in the timestamp-to-index map
        // unique.
        if (points.size < 4 || points.first().timestamp <= 0L) return emptyList()
        if (points.zipWithNext().any { (prev, next) -> next.timestamp <= prev.timestamp }) {
            return emptyList()
        }

        val totalMs = points.last().timestamp - points.first().timestamp
        val pointIndexByTimestamp = points.mapIndexed { index, p -> p.timestamp to index }.toMap()
        val edits = mutableListOf<Edit>()

        gaps.asSequence().filter { it.ordinary }.forEach { gap ->
            val anchorIdx = pointIndexByTimestamp[gap.endMs] ?: return@forEach
            // The gap must join two adjacent points: the point just before the anchor has to sit
            // exactly at gap.startMs.
            if (anchorIdx < 1 || points[anchorIdx - 1].timestamp != gap.startMs) return@forEach
            val anchor = points[anchorIdx]
            if (!isUnknownFixAccurate(anchor)) return@forEach

            val terminalGap = gap.endMs - gap.startMs
            // The scan starts at the anchor, but the anchor is gnsunknown and so never strong; the
            // confirmations are up to three strong fixes within 10 s after it.
            val confirmations = selectConfirmations(points, anchorIdx, 10_000L, 3)
            // Stable means three strong fixes spanning at least 1.5 s, each within 100 m of the
            // first.
            val stableStationary = confirmations.size == 3 &&
                confirmations.last().timestamp - confirmations.first().timestamp >= 1_500L &&
                confirmations.all { TrackEvaluator.distanceMeters(confirmations.first(), it) <= 100.0 }

            // 没有静止确认、缺口为 4～15 分钟且锚点紧邻轨迹末尾时，按未确认的末端锚点处理。
            if (!stableStationary &&
                terminalGap in 240_000L until 900_000L &&
                points.last().timestamp - gap.endMs <= 5_000L
            ) {
                val terminalAnchorEndMs = gap.endMs
                // Example: a gap from 0 to 300,000 ms with the last point at 303,000 ms qualifies,
                // and the edit is anchored at the gap end itself.
                edits += Edit(gap.startMs, gap.endMs, terminalAnchorEndMs, "unconfirmed_terminal_anchor")
                return@forEach
            }

            // 锚点之后的强信号确认点保持静止时，才作为恢复锚点。
            if (stableStationary) {
                val anchorAfter = confirmations.first()
                val gapMeters = TrackEvaluator.distanceMeters(anchor, anchorAfter)
                // Example: a first confirmation 3,000 ms after the gap end and 120 m from the
                // anchor passes, if no other gap overlaps that span.
                val recoveryDwellMs = anchorAfter.timestamp - gap.endMs
                if (recoveryDwellMs <= RECOVERY_ANCHOR_DWELL_MS &&
                    gapMeters in RECOVERY_ANCHOR_MIN_JUMP_METERS..RECOVERY_ANCHOR_MAX_JUMP_METERS &&
                    !hasOverlappingGap(gaps, gap.endMs, anchorAfter.timestamp, gap)
                ) {
                    edits += Edit(
                        gap.startMs,
                        gap.endMs,
                        anchorAfter.timestamp,
                        "confirmed_recovery_anchor"
                    )
                }
            }

        }

        // 长时间静止恢复不能只靠单个异常 fix 猜测。
        // 这里要求同一段内同时满足：异常前有多个可靠移动样本、异常可由真实移动推出或被后续静止重复证明。
        for (i in 3 until points.size) {
            val prev = points[i - 1]
            val jump = points[i]
            val gapMs = jump.timestamp - prev.timestamp
            // The gap must be at least 60% of the whole track: a 3,000,000 ms gap needs totalMs of
            // at most 5,000,000 ms.
            if (gapMs !in 1_800_000L..7_200_000L ||
                gapMs < totalMs * 0.6 ||
                !isUnknownFixAccurate(jump)
            ) continue
            val gapMeters = TrackEvaluator.distanceMeters(prev, jump)
            // The implied speed across the gap must stay under 5 km/h: 3,000 m over 3,600,000 ms
            // gives 3 km/h.
            if (gapMeters !in 1_500.0..6_000.0 ||
                gapMeters * 3_600.0 / gapMs >= 5.0
            ) continue
            val before = points.subList(i - 3, i)
            // Holds only when the three points before the jump are all strong, with speeds of 10
            // to 150 km/h.
            val isStationary = before.all { strong(it) && it.speedKmh in 10.0..150.0 }
            val beforeMs = prev.timestamp - before.first().timestamp
            // Speed is in km/h from meters and ms: 30 m over 3,000 ms gives 36 km/h.
            val beforeSpeed = TrackEvaluator.distanceMeters(before.first(), prev) * 3_600.0 / beforeMs
            if (!isStationary || beforeMs !in 1_500L..10_000L || beforeSpeed !in 10.0..150.0) continue

            // Needs five strong fixes within 45 s of the jump, spanning at least 3 s, with the
            // first within 80 m of the jump.
            val confirmations = selectConfirmations(points, i, 45_000L, 5)
            if (confirmations.size < 5 ||
                confirmations.last().timestamp - confirmations.first().timestamp < 3_000L ||
                TrackEvaluator.distanceMeters(jump, confirmations.first()) > 80.0
            ) continue
            val standsStill = confirmations.all {
                it.speedKmh in 0.0..5.0 &&
                    TrackEvaluator.distanceMeters(confirmations.first(), it) <= 35.0
            }
            if (standsStill) {
                val anchorAfter = confirmations.first()
                val anchorGapMeters = TrackEvaluator.distanceMeters(prev, anchorAfter)
                if (anchorGapMeters in 1_500.0..6_000.0 &&
                    !hasOverlappingGap(gaps, prev.timestamp, anchorAfter.timestamp, null)
                ) {
                    edits += Edit(prev.timestamp, jump.timestamp, anchorAfter.timestamp, "long_gap_confirmed_anchors")
                    // Only the first qualifying long gap is added, and the returned list still
                    // holds the ordinary-gap edits.
                    return edits
                }
            }
        }
        return edits
    }

    /**
     * Since take stops the sequence once count points are kept, the walk ends early; otherwise it
     * checks every later point against the age limit.
     */
    private fun selectConfirmations(
        points: List<TrackEvaluator.TrackPoint>,
        anchorIndex: Int,
        maxAgeMs: Long,
        count: Int
    ): List<TrackEvaluator.TrackPoint> {
        val anchorTs = points[anchorIndex].timestamp
        return points.asSequence()
            .drop(anchorIndex)
            .filter { it.timestamp - anchorTs <= maxAgeMs }
            .filter(::strong)
            .take(count)
            .toList()
    }

    /**
     * Gaps that only touch at an endpoint don't count as overlapping, and exclude is matched by
     * identity, not equality.
     */
    private fun hasOverlappingGap(gaps: List<Gap>, startMs: Long, endMs: Long, exclude: Gap?): Boolean =
        gaps.any { it !== exclude && it.startMs < endMs && it.endMs > startMs }

    private fun strong(point: TrackEvaluator.TrackPoint): Boolean =
        point.gpsStatus == "gnsgood" && point.satelliteCount >= 6 && point.trustedLevel == 1

    /**
     * Requires zero satellites and a speed of 0 to 5 km/h; both passes use it to test the anchor
     * fix.
     */
    internal fun isUnknownFixAccurate(point: TrackEvaluator.TrackPoint): Boolean =
        point.gpsStatus == "gnsunknown" && point.satelliteCount == 0 &&
            point.trustedLevel == 1 && point.speedKmh in 0.0..5.0
}
