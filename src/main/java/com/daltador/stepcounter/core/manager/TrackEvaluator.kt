package com.daltador.stepcounter.core.manager

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Judges how well a recorded track covers the trip: the points it is judged on, the straight-line
 * coverage between its first and last point, and whether a planned route fits that coverage.
 */
object TrackEvaluator {
    /**
     * One usable track row: trustedLevel is the number after "level" in field 7, gpsStatus is
     * "gnsgood", "gnsbad" or "gnsunknown".
     */
    data class TrackPoint(
        val latitude: Double,
        val longitude: Double,
        val timestamp: Long,
        val satelliteCount: Int,
        val gpsStatus: String,
        val trustedLevel: Int?,
        val speedKmh: Double,
    )

    /**
     * A fix as the sparse-route search sees it; locationType follows AMap (1 GPS, 2 same request).
     */
    data class GpsPoint(
        val latitude: Double,
        val longitude: Double,
        val timestampMs: Long,
        val locationType: Int,
        val gnssStatus: String,
        val accuracyMeters: Double,
        val satellites: Int,
    )

    /**
     * directMeters is the straight line from the first to the last point, durationMs the time
     * between them. urbanRecovery marks coverage that rests mostly on weak (unknown or
     * satellite-poor) fixes.
     */
    data class CoverageEvidence(
        val eligible: Boolean,
        val directMeters: Double,
        val durationMs: Long,
        val pointCount: Int,
        val urbanRecovery: Boolean,
    )

    private fun haversineMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val phi1 = Math.toRadians(lat1)
        val phi2 = Math.toRadians(lat2)
        val h = sin((phi2 - phi1) / 2).pow(2.0) +
            cos(phi1) * cos(phi2) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2.0)
        return 2 * 6_371_008.8 * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    fun distanceMeters(a: TrackPoint, b: TrackPoint): Double =
        haversineMeters(a.latitude, a.longitude, b.latitude, b.longitude)

    fun distanceMeters(a: GpsPoint, b: GpsPoint): Double =
        haversineMeters(a.latitude, a.longitude, b.latitude, b.longitude)

    /**
     * Null for fewer than 2 points. Coverage is eligible with at least 10 points in strictly rising
     * time, 5 min–8 h between the ends, at least 2 km between them and a straight-line speed of
     * 5–150 km/h.
     */
    fun coverage(points: List<TrackPoint>): CoverageEvidence? {
        if (points.size < 2) return null
        val first = points.first()
        val last = points.last()
        val directMeters = distanceMeters(first, last)
        val durationMs = last.timestamp - first.timestamp
        val ordered = first.timestamp > 0L && points.zipWithNext().all { (a, b) -> b.timestamp > a.timestamp }
        val speedKmh = if (durationMs > 0L) directMeters * 3600.0 / durationMs else Double.NaN
        val eligible = ordered && points.size >= 10 &&
            durationMs in 300_000L..28_800_000L &&
            directMeters >= 2_000.0 &&
            speedKmh in 5.0..150.0
        val weak = points.count { it.gpsStatus != "gnsgood" || it.satelliteCount < 6 }
        return CoverageEvidence(eligible, directMeters, durationMs, points.size, eligible && weak * 2 >= points.size)
    }

    /**
     * A route fits eligible coverage when it is at least the straight line, at most 2.5 times it,
     * and its average speed over the covered time is 5–150 km/h.
     */
    fun isCoverageSatisfied(evidence: CoverageEvidence?, distanceMeters: Double): Boolean {
        if (evidence == null || !evidence.eligible || !distanceMeters.isFinite() || distanceMeters <= 0.0) return false
        val ratio = distanceMeters / evidence.directMeters
        val averageKmh = distanceMeters * 3600.0 / evidence.durationMs
        return ratio in 1.0..2.5 && averageKmh in 5.0..150.0
    }
}
