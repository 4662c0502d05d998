/*
 * Decides whether a GPS track with nothing recorded still shows sustained travel. Any bad sample,
 * mostly non-weak fixes, or an implausible overall duration, distance or speed rejects the track.
 * The rest is thinned, and a longest-chain search then links the first point to the last through
 * steps that keep closing in at travel speed.
 */
package com.daltador.stepcounter.core.manager

import com.daltador.stepcounter.core.manager.TrackEvaluator.GpsPoint
import kotlin.math.max

/**
 * Looks for a chain of samples that steadily moves from the first point toward the last one.
 * Only used when nothing has been recorded yet.
 */
fun findEvidence(
    points: List<GpsPoint?>,
    recordedMeters: Double,
    recordedCount: Int,
): Evidence? {
    if (recordedMeters != 0.0 || recordedCount != 0) {
        return null
    }
    // A single null rejects the whole list, so filterNotNull below drops nothing.
    if (points.size !in 12..20_000) {
        return null
    }
    if (points.any { it == null }) {
        return null
    }

    val validPoints = points.filterNotNull()
    if (
        validPoints.any { point ->
            !(
                point.timestampMs > 0L &&
                    (point.locationType == 1 || point.locationType == 2) &&
                    point.gnssStatus in listOf("gnsgood", "gnsunknown") &&
                    point.accuracyMeters.isFinite() &&
                    point.accuracyMeters in 0.0..150.0
                )
        }
    ) {
        return null
    }
    // Timestamps must strictly increase; a duplicate rejects.
    if (validPoints.zipWithNext().any { (left, right) -> right.timestampMs <= left.timestampMs }) {
        return null
    }

    // At least 80% of the samples must be unknown-status fixes without satellites.
    val weakCount = validPoints.count { point ->
        point.gnssStatus == "gnsunknown" && point.satellites == 0 && point.accuracyMeters <= 5.0
    }
    // For example, 100 samples need at least 80 weak ones.
    if (weakCount < validPoints.size * 0.8) {
        return null
    }

    val firstPoint = validPoints.first()
    val lastPoint = validPoints.last()
    val durationMs = lastPoint.timestampMs - firstPoint.timestampMs
    val directMeters = TrackEvaluator.distanceMeters(firstPoint, lastPoint)
    // Between 10 and 60 minutes, and at least 5 km in a straight line.
    if (durationMs !in 600_000L..3_600_000L || directMeters < 5000.0) {
        return null
    }

    // For example, 6000 m in 1,200,000 ms gives 6000 * 3600 / 1,200,000 = 18 km/h.
    val directSpeedKmh = directMeters * 3600.0 / durationMs
    if (directSpeedKmh !in 5.0..150.0) {
        return null
    }

    // Keep only samples that are more than 25 m away from the previously kept one.
    val sampled = ArrayList<GpsPoint>()
    for (point in validPoints) {
        if (sampled.isEmpty() || TrackEvaluator.distanceMeters(sampled.last(), point) > 25.0) {
            sampled.add(point)
        }
    }
    if (sampled.size !in 12..500) {
        return null
    }
    // The true last point may have been thinned out, so it replaces the last kept sample and every
    // accepted chain ends exactly there.
    sampled[sampled.lastIndex] = lastPoint

    val fromStartMeters = sampled.map { TrackEvaluator.distanceMeters(firstPoint, it) }
    val toEndMeters = sampled.map { TrackEvaluator.distanceMeters(it, lastPoint) }

    // Longest chain in which every step makes progress from the start toward the end.
    val chainLengths = IntArray(sampled.size)
    val previousIndices = IntArray(sampled.size) { -1 }
    chainLengths[0] = 1
    for (current in 1..sampled.lastIndex) {
        // Skips samples off the straight route. With 10 km direct the allowed detour is max(300,
        // 300) = 300 m. A skipped sample keeps length 0 and can never be a predecessor.
        if (fromStartMeters[current] + toEndMeters[current] - directMeters > max(300.0, directMeters * 0.03)) {
            continue
        }
        for (previous in 0 until current) {
            val intervalMs = sampled[current].timestampMs - sampled[previous].timestampMs
            // Only samples reachable from index 0 can extend a chain, so every chain starts at the
            // first point.
            if (chainLengths[previous] == 0) {
                continue
            }
            if (intervalMs !in 15_000L..120_000L) {
                continue
            }
            if (fromStartMeters[current] - fromStartMeters[previous] < 100.0) {
                continue
            }
            if (toEndMeters[previous] - toEndMeters[current] < 100.0) {
                continue
            }
            val intervalSpeedKmh =
                TrackEvaluator.distanceMeters(sampled[previous], sampled[current]) * 3600.0 / intervalMs
            // For example, 500 m in 60,000 ms is 30 km/h and qualifies.
            if (intervalSpeedKmh in 15.0..150.0 && chainLengths[previous] + 1 > chainLengths[current]) {
                chainLengths[current] = chainLengths[previous] + 1
                previousIndices[current] = previous
            }
        }
    }

    // The chain ending at the last sample needs at least 12 links and two thirds of the samples, e.g. 20 of 30.
    if (chainLengths[sampled.lastIndex] < 12 || chainLengths[sampled.lastIndex] * 3 < sampled.size * 2) {
        return null
    }

    val chain = ArrayList<GpsPoint>()
    var index = sampled.lastIndex
    // Index 0 keeps previous -1, which ends the walk back.
    while (index >= 0) {
        chain.add(sampled[index])
        index = previousIndices[index]
    }
    chain.reverse()

    val chainMeters = chain.zipWithNext().sumOf { (left, right) -> TrackEvaluator.distanceMeters(left, right) }
    // A chain over 1.5 times the straight line is too winding.
    if (chainMeters > 1.5 * directMeters) {
        return null
    }
    return Evidence(
        chain = chain,
        distinctCount = sampled.size,
        directMeters = directMeters,
        chainMeters = chainMeters,
        durationMs = durationMs,
    )
}
