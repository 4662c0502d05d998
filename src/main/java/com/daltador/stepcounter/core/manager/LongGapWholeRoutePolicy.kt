/*
 * Parses a comma-separated track of pipe-delimited rows and decides whether long time gaps between
 * strong fixes can be bridged by a whole-route plan. build splits and caps the tokens, checks an
 * optional trailing end marker, and turns each token into a Row. It then checks row order,
 * endpoints, gap length and hop speed, and thins the node chain to at most 18 samples. Every
 * rejection is a Decision carrying a reason string; rejectWith keeps the gap count, and
 * projectDistance supplies the chord distance used while thinning.
 */
package com.daltador.stepcounter.core.manager

import com.daltador.stepcounter.core.manager.GeoMath.GeoPoint
import kotlin.math.cos
import kotlin.math.hypot

object LongGapWholeRoutePolicy {
    data class Row(
        val point: GeoPoint,
        val fix: Long,
        val strong: Boolean,
        val endpoint: Boolean,
    )

    data class Plan(
        val samples: List<GeoPoint>,
        val nodes: List<GeoPoint>,
        val chainMeters: Double,
    ) {
        val start: GeoPoint get() = nodes.first()
        val end: GeoPoint get() = nodes.last()
        /**
         * build only creates a Plan from a node list that holds at least the first and last rows,
         * so first() and last() have elements.
         */
        val durationMs: Long get() = end.observedAt - start.observedAt
    }

    data class Decision(
        val longGapCount: Int,
        val plan: Plan?,
        val reason: String?,
        val tailMs: Long,
    ) {
        /**
         * Used for rejections found before any gaps are counted, so the gap count and tail are
         * zero.
         */
        constructor(reason: String) : this(
            longGapCount = 0,
            plan = null,
            reason = reason,
            tailMs = 0L,
        )
    }

    @JvmStatic
    fun build(content: String): Decision {
        // Taking one token past the 60_001 limit lets the size check below catch oversized input
        // without reading all of it.
        val tokens = content.splitToSequence(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .take(60_002)
            .toList()
        if (tokens.size > 60_001) return Decision("track_size_unsupported")

        val markers = tokens.mapIndexedNotNull { index, token ->
            if (!TrackEndMarker.isMarker(token)) return@mapIndexedNotNull null
            // A marker counts only as the last token and only if it parses; anywhere else the
            // return leaves build at once.
            if (index == tokens.lastIndex && TrackEndMarker.parse(token) != null) index to token else return Decision("invalid_end_marker")
        }
        if (markers.size > 1) return Decision("invalid_end_marker")

        val coordinateTokens = tokens.filterNot { TrackEndMarker.isMarker(it) }
        val rows = ArrayList<Row>()
        coordinateTokens.forEach { token ->
            val f = token.trim().removePrefix("\uFEFF").split('|')
            // Skipped tokens are not silently dropped: the row-count check below then rejects the
            // whole track.
            if (f.size < 9) return@forEach
            val lat = f[0].toDoubleOrNull() ?: return@forEach
            val lon = f[1].toDoubleOrNull() ?: return@forEach
            val time = f[2].toLongOrNull() ?: return@forEach
            // Timestamps must stay below 2^53.
            if (time !in 1 until 9_007_199_254_740_992L) return@forEach
            if (!GeoMath.isValid(lat, lon)) return@forEach
            val endpointV1 = f.getOrNull(19) == "endpoint_v1"
            // An endpoint_v1 row with a missing or unreadable fix time falls back to 0, which
            // fails fixValid.
            val fixTime = if (endpointV1) f.getOrNull(21)?.toLongOrNull() ?: 0L else time
            val hacc = f.getOrNull(20)?.toDoubleOrNull() ?: Double.NaN
            val fixValid = if (endpointV1) {
                // With time 100_000 and fixTime 95_000 the difference is -5_000, inside the range;
                // a fix more than 10 s before or 1 s after the row time fails.
                f.size >= 25 && fixTime > 0L && fixTime - time in -10_000L..1_000L &&
                    hacc in 0.0..80.0 && f[23] == "0" && f[24] == "false"
            } else f.size <= 19
            val level = f[7].removePrefix("level").toIntOrNull()
            val strong = fixValid && f[6] == "gnsgood" && (f[8].toIntOrNull() ?: 0) >= 6 &&
                level != 4 && (!endpointV1 || f[22] == "1")
            // This lets a row qualify as a route endpoint without being a strong fix.
            val endpointFallback = fixValid && endpointV1 && f[6] != "gnsbad" && level != 4 &&
                f[22] in listOf("1", "2", "5", "6")
            rows += Row(GeoPoint(lat, lon, time, fixTime, f[3].toDoubleOrNull() ?: 0.0, f[4].toDoubleOrNull() ?: 0.0), fixTime, strong, strong || endpointFallback)
        }
        if (rows.size != coordinateTokens.size || rows.size < 2) return Decision("invalid_track_rows")
        if (rows.zipWithNext().any { (a, b) -> b.point.observedAt <= a.point.observedAt }) {
            return Decision("track_time_unordered")
        }
        val endTime = markers.firstOrNull()?.second?.let { TrackEndMarker.parse(it)?.endTimeMs }
        val lastTime = rows.last().point.observedAt
        if (endTime != null && endTime < lastTime) return Decision("invalid_end_time")
        // Time from the last row to the marker's end time, or zero without a marker.
        val tailMs = (endTime ?: lastTime) - lastTime
        // Among strong rows sharing a fix time, only the first is kept.
        val strong = rows.filter { it.strong }.distinctBy { it.fix }
        // The first and last rows are always nodes even when weak; distinctBy drops the repeat
        // when either is also strong.
        val nodes = (listOf(rows.first()) + strong + rows.last()).distinctBy { it.point.observedAt }.map { it.point }
        val nodeGaps = nodes.zipWithNext().filter {
            it.second.observedAt - it.first.observedAt >= 240_000L
        }
        // A track with no gap of 4 minutes or more needs no plan and is not rejected.
        if (nodeGaps.isEmpty()) return Decision(longGapCount = 0, plan = null, reason = null, tailMs = tailMs)
        if (!rows.first().endpoint || !rows.last().endpoint) return rejectWith(nodeGaps, tailMs, "txt_endpoint_unverified")
        if (strong.size < 2) return rejectWith(nodeGaps, tailMs, "trusted_fixes_missing")
        if (nodeGaps.any { it.second.observedAt - it.first.observedAt > 28_800_000L }) {
            return rejectWith(nodeGaps, tailMs, "gap_too_long")
        }
        // Each hop may cover at most 150 km/h over its duration plus 30 m, and never less than 100 m.
        val incoherent = nodes.zipWithNext().any { (a, b) ->
            GeoMath.distanceMeters(a, b) > maxOf(100.0, (b.observedAt - a.observedAt) * 150.0 / 3600 + 30)
        }
        // For a 60_000 ms hop the limit is 60_000 * 150 / 3600 + 30 = 2530 m; below about 1_680 ms
        // the 100 m floor applies.
        if (incoherent) return rejectWith(nodeGaps, tailMs, "track_displacement_unverified")
        // At least one long gap must span 250 m or more.
        if (nodeGaps.none { GeoMath.distanceMeters(it.first, it.second) >= 250.0 }) {
            return rejectWith(nodeGaps, tailMs, "long_gap_without_displacement")
        }
        // A sorted set keeps indices in route order, so zipWithNext below pairs neighbouring
        // selected nodes.
        val selected = sortedSetOf(0, nodes.lastIndex)
        for (index in 1..nodes.lastIndex) if (nodes[index].observedAt - nodes[index - 1].observedAt >= 240_000L) {
            selected += index - 1
            selected += index
        }
        // When the gap anchors alone exceed 18, they are dropped and thinning restarts from the
        // two ends.
        if (selected.size > 18) {
            selected.clear()
            selected += 0
            selected += nodes.lastIndex
        }
        // Repeatedly add the point lying farthest (over 25 m) from the chord between its selected neighbours.
        while (selected.size < 18) {
            var bestIndex = -1
            // Starting at 25 means only points more than 25 m off their chord are ever added.
            var bestDistance = 25.0
            selected.toList().zipWithNext().forEach { (first, second) ->
                for (index in first + 1 until second) {
                    val distance = projectDistance(nodes[index], nodes[first], nodes[second]).first
                    if (distance > bestDistance) {
                        bestDistance = distance
                        bestIndex = index
                    }
                }
            }
            if (bestIndex < 0) break
            selected += bestIndex
        }
        val samples = selected.map { nodes[it] }
        // The chain length sums every node hop, not only the selected samples.
        val chain = nodes.zipWithNext().sumOf { GeoMath.distanceMeters(it.first, it.second) }
        return Decision(nodeGaps.size, Plan(samples, nodes, chain), reason = null, tailMs = tailMs)
    }

    @JvmStatic
    fun rejectWith(nodeGaps: List<Pair<GeoPoint, GeoPoint>>, tailMs: Long, reason: String): Decision =
        Decision(nodeGaps.size, plan = null, reason = reason, tailMs = tailMs)

    @JvmStatic
    fun projectDistance(point: GeoPoint, first: GeoPoint, second: GeoPoint): Pair<Double, Double> {
        // Flat approximation around the point's latitude, using 111_195.08 m per degree.
        val scale = 111_195.08 * cos(Math.toRadians(point.lat))
        val px = (first.lng - point.lng) * scale
        val py = (first.lat - point.lat) * 111_195.08
        val dx = (second.lng - first.lng) * scale
        val dy = (second.lat - first.lat) * 111_195.08
        val length2 = dx * dx + dy * dy
        // Position is the point's projection along the chord, clamped to the segment; a
        // zero-length chord measures straight to first.
        val position = if (length2 > 0.0) ((-(px * dx + py * dy)) / length2).coerceIn(0.0, 1.0) else 0.0
        // Returns the distance with the position; build uses only the distance.
        return hypot(px + dx * position, py + dy * position) to position
    }
}
