/*
 * Geographic helpers on latitude/longitude degrees: haversine distance, coordinate checks and
 * parsing, a WGS-84 to GCJ-02 shift, and SpeedTrack, which turns a stream of GPS fixes into
 * movement evidence. SpeedTrack is fed in time order through addPoint, which compares each point
 * with the one before it (last). Consecutive accepted steps form a run that starts at anchor. A
 * rejected step or a null point closes the run, and the run is added to the totals only if it
 * passes length, duration and straightness checks. evidence() closes any open run and reports the
 * totals only once they are large enough, and distanceMeters serves both the step check and the
 * straightness check.
 */
package com.daltador.stepcounter.core.manager

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

object GeoMath {

    /**
     * observedAt and fixAt are millisecond timestamps; bearing is in degrees and is checked
     * against the course computed between fixes.
     */
    data class GeoPoint(
        val lat: Double,
        val lng: Double,
        val observedAt: Long,
        val fixAt: Long,
        val speedKmh: Double,
        val bearing: Double,
    ) {
        override fun toString(): String =
            "Point(lat=$lat, lng=$lng, observedAt=$observedAt, fixAt=$fixAt, speedKmh=$speedKmh, bearing=$bearing)"
    }

    /**
     * The all-default value is what evidence() returns when the totals fall short.
     */
    data class Evidence(
        val meters: Double = 0.0,
        val runs: Int = 0,
    )

    class SpeedTrack {
        /**
         * These sums cover accepted runs only, and runs counts them.
         */
        var totalMeters = 0.0
        var totalMillis = 0L
        var runs = 0
        /**
         * runMeters and runCount describe the open run; anchor is its first point and last is the
         * latest point seen, both null after a null point.
         */
        var runMeters = 0.0
        var runCount = 0
        var anchor: GeoPoint? = null
        var last: GeoPoint? = null

        // A step counts when its timing, speed and heading agree with both fixes;
        // otherwise the current run is closed and kept only if it is long and straight enough.
        fun addPoint(point: GeoPoint?) {
            val previous = last
            var stepMeters = 0.0
            if (previous != null && point != null) {
                val dt = point.fixAt - previous.fixAt
                val dObs = point.observedAt - previous.observedAt
                // Both gaps must be 0.5 to 4 s, on fix time and on observation time; otherwise,
                // and for the very first point, stepMeters stays 0 and the run closes.
                if (dt in 500L..4000L && dObs in 500L..4000L) {
                    val d = distanceMeters(previous, point)
                    val meanKmh = (previous.speedKmh + point.speedKmh) / 2
                    // Metres per millisecond times 3600 gives km/h, so 5 m over 1000 ms is 18
                    // km/h.
                    val stepKmh = d * 3600 / dt
                    // The step speed must lie within 50% to 180% of the mean reported speed,
                    // clamped to 5 to 150 km/h. With speeds 16 and 20 the window is 9 to 32.4
                    // km/h, so 18 passes.
                    val maxKmh = min(150.0, meanKmh * 1.8)
                    val minKmh = max(5.0, meanKmh * 0.5)
                    if (stepKmh <= maxKmh && stepKmh >= minKmh) {
                        // Initial great-circle bearing from previous to point, normalised to 0 to
                        // 360 degrees.
                        val days = point.lng - previous.lng
                        val y = sin(toRadians(days)) * cos(toRadians(point.lat))
                        val x = cos(toRadians(previous.lat)) * sin(toRadians(point.lat)) - sin(toRadians(previous.lat)) * cos(toRadians(point.lat)) * cos(toRadians(days))
                        val bearing = (atan2(y, x) * 180 / Math.PI + 360) % 360
                        // This is the smallest angle between the course and each fix's reported
                        // bearing. A course of 350 against a bearing of 10 gives (880 % 360) - 180
                        // = -20, so 20 degrees; both angles must be within 60.
                        val turn = ((bearing - previous.bearing + 540) % 360 - 180).absoluteValue
                        val turnEnd = ((bearing - point.bearing + 540) % 360 - 180).absoluteValue
                        if (turn <= 60 && turnEnd <= 60) stepMeters = d
                    }
                }
            }
            // Any failed check ends the run, including the first point after construction or after
            // a null.
            if (stepMeters > 0) {
                runMeters += stepMeters
                runCount++
            } else {
                val open = anchor
                val end = last
                // A run is kept with at least 5 steps, 60 m and 6 s from anchor to the last fix,
                // and a path at most 1.5 times the straight distance between them. So 80 m of
                // steps over 50 m straight passes, while 80 over 40 does not.
                if (open != null && end != null && runCount >= 5 && runMeters >= 60) {
                    val dur = end.fixAt - open.fixAt
                    if (dur >= 6000 && runMeters <= distanceMeters(open, end) * 1.5) {
                        totalMeters += runMeters
                        totalMillis += dur
                        runs++
                    }
                }
                runMeters = 0.0
                runCount = 0
                // The point that broke the run starts the next one, so later steps measure from
                // here.
                anchor = point
            }
            last = point
        }

        fun evidence(): Evidence {
            // A null point closes and scores any open run, then clears anchor and last so later
            // points start afresh; the totals are kept.
            addPoint(null)
            // Below 150 m or 15 s in total, all-zero evidence is returned while the totals
            // themselves stay.
            return if (totalMeters >= 150 && totalMillis >= 15_000) {
                Evidence(totalMeters, runs)
            } else Evidence()
        }
    }

    fun toRadians(deg: Double) = deg * Math.PI / 180

    /**
     * The clamp keeps rounding from pushing x outside 0 to 1, where sqrt(1 - x) would be NaN.
     */
    fun distanceMeters(a: GeoPoint, b: GeoPoint): Double {
        val earthRadius = 6371008.8
        val dLat = toRadians(b.lat - a.lat)
        val dLng = toRadians(b.lng - a.lng)
        val x = (sin(dLat / 2) * sin(dLat / 2) + sin(dLng / 2) * sin(dLng / 2) * cos(toRadians(a.lat)) * cos(toRadians(b.lat))).coerceIn(0.0, 1.0)
        val c = 2 * atan2(sqrt(x), sqrt(1 - x))
        return earthRadius * c
    }
    /** True for a finite coordinate on the globe other than (0, 0). */
    fun isValid(lat: Double, lng: Double): Boolean =
        lat.isFinite() && lng.isFinite() && abs(lat) <= 90 && abs(lng) <= 180 && !(lat == 0.0 && lng == 0.0)

    /** Reads a "lat,lng" text; null when it does not hold a valid coordinate. */
    fun parseLocation(text: String?): DoubleArray? {
        // This splits on every comma and ignores parts after the second, so "1,2,3" gives [1.0,
        // 2.0] while "5" or "a,2" give null.
        val parts = text?.split(",") ?: return null
        val lat = parts.getOrNull(0)?.trim()?.toDoubleOrNull() ?: return null
        val lng = parts.getOrNull(1)?.trim()?.toDoubleOrNull() ?: return null
        return if (isValid(lat, lng)) doubleArrayOf(lat, lng) else null
    }

    /**
     * Converts a GPS (WGS-84) coordinate to the GCJ-02 coordinate the map shows, as [lat, lng].
     * Points outside China are returned unchanged.
     */
    fun convert(lat: Double, lng: Double): DoubleArray {
        // A point counts as outside only beyond this rectangle; points on its edges are shifted.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return doubleArrayOf(lat, lng)
        // The offsets are built from the degree distance to (105, 35), and shared holds the
        // sinusoid term common to both axes.
        val x = lng - 105.0
        val y = lat - 35.0
        val shared = (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) + shared +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) + shared +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = toRadians(lat)
        val magic = 1 - GCJ_EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        // The offsets become degrees: dLat uses the meridian radius GCJ_A(1 - GCJ_EE)/magic^1.5,
        // and dLng uses the parallel radius GCJ_A cos(lat)/sqrt(magic).
        dLat = dLat * 180.0 / ((GCJ_A * (1 - GCJ_EE)) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (GCJ_A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(lat + dLat, lng + dLng)
    }

    private const val GCJ_A = 6378245.0
    private const val GCJ_EE = 0.00669342162296594323
}
