/*
 * Decides whether a list of fixes flagged as driving holds enough evidence of a long vehicle trip
 * whose middle was masked by stationary-looking fixes, and if so packages it as Evidence.
 * findEvidence checks the whole list and builds prefix counts of stationary fixes, then tries
 * buildMaskedEvidence and falls back to buildVerifiedArrival. Both builders share the
 * isGoodGnssFix and isStationaryFix classifiers, count the masked fixes inside each gap with the
 * prefix array, and thin their point chain with pickWaypoints. Every stage returns null at the
 * first failed threshold.
 */
package com.daltador.stepcounter.core.manager

import gnss.GnssPoint
import gnss.distance
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt

internal object MaskedGnssRoutePolicy {
    /**
     * Both classifiers require driving, but only isGoodGnssFix also requires evidenceAllowed.
     */
    data class Fix(var point: GnssPoint, var driving: Boolean, var evidenceAllowed: Boolean)
    /**
     * progressSamples and stationaryTailMs are set only by buildVerifiedArrival;
     * buildMaskedEvidence leaves the defaults.
     */
    data class Evidence(
        val samples: List<GnssPoint>,
        val waypoints: List<GnssPoint>,
        val gaps: List<Gap>,
        val directMeters: Double,
        val chainMeters: Double,
        val durationMs: Long,
        val progressSamples: List<GnssPoint>? = null,
        val stationaryTailMs: Long = 0L,
    ) {
        /**
         * first() and last() throw on an empty list; both builders only create Evidence with a
         * non-empty samples list.
         */
        val firstSample get() = samples.first()
        val lastSample get() = samples.last()
    }
    data class Gap(val start: GnssPoint, val end: GnssPoint, val meters: Double)
    data class StopReturnLeg(val route: Evidence, val sparseTerminal: Boolean)

    /**
     * Preconditions: 32 to 30,000 fixes, a finite non-negative countedMeters, a positive first
     * timestamp and a span of 15 minutes to 8 hours.
     */
    fun findEvidence(fixes: List<Fix>, countedMeters: Double): Evidence? {
        if (fixes.size !in 32..30_000 || !countedMeters.isFinite() || countedMeters < 0.0) return null
        val samples = fixes.map { it.point }
        if (samples.first().time <= 0L) return null
        val duration = samples.last().time - samples.first().time
        if (duration !in 900_000L..28_800_000L) return null
        /**
         * Equal or decreasing timestamps reject the list, so later time differences are always
         * positive.
         */
        if (samples.zipWithNext().any { (previous, current) -> current.time <= previous.time }) return null
        // 前缀计数：stationaryCounts[i] 是前 i 个 fix 中满足 isStationaryFix 的个数。
        val stationaryCounts = IntArray(samples.size + 1)
        fixes.forEachIndexed { index, fix ->
            stationaryCounts[index + 1] = stationaryCounts[index] + if (isStationaryFix(fix)) 1 else 0
        }
        /**
         * Needs at least 8 stationary fixes and at least a fifth of all fixes; for example, 200
         * fixes need 40.
         */
        if (stationaryCounts.last() < 8 || stationaryCounts.last() * 5 < samples.size) return null
        /**
         * The arrival check runs only when the masked-run check returns null.
         */
        return buildMaskedEvidence(fixes, samples, stationaryCounts, countedMeters)
            ?: buildVerifiedArrival(fixes, samples, stationaryCounts, countedMeters)
    }

    private fun buildMaskedEvidence(
        fixes: List<Fix>,
        samples: List<GnssPoint>,
        stationaryCounts: IntArray,
        countedMeters: Double,
    ): Evidence? {
        // 把连续的优质 GNSS fix 切成若干段；时间断开或跳距过大时结束当前段。
        val runs = ArrayList<IntRange>()
        // The start index is held in a shared reference so flushRun can reset it; -1 means no run
        // is open.
        val runStart = Ref.IntRef()
        runStart.element = -1
        for (i in 0 until samples.size) {
            if (!isGoodGnssFix(fixes[i])) {
                // At i = 0 the end index is -1, but flushRun reads samples only when a run is
                // open, so nothing is accessed.
                flushRun(runStart, samples, runs, i - 1)
            } else {
                if (runStart.element >= 0) {
                    val dt = samples[i].time - samples[i - 1].time
                    // A run breaks on a gap over 6 s or a jump beyond max(35 m, the distance
                    // covered at 150 km/h plus 20 m); at dt = 6,000 ms that limit is 270 m.
                    if (dt > 6_000L || distanceMeters(samples[i - 1], samples[i]) > max(35.0, dt * 150.0 / 3600 + 20)) {
                        flushRun(runStart, samples, runs, i - 1)
                    }
                }
                // After a break, the current good fix opens the next run.
                if (runStart.element < 0) runStart.element = i
            }
        }
        // Closes the run still open at the end of the list.
        flushRun(runStart, samples, runs, samples.lastIndex)

        if (runs.size < 3) return null
        val start = samples[runs.first().first]
        val end = samples[runs.last().last]
        val direct = distanceMeters(start, end)
        val duration = end.time - start.time
        // The first run must start within 2 minutes of the first sample and the last must end
        // within 5 minutes of the last sample.
        if (start.time - samples.first().time > 120_000L ||
            samples.last().time - end.time > 300_000L ||
            duration !in 900_000L..28_800_000L ||
            direct !in 10_000.0..250_000.0
        ) return null
        // Meters times 3600 over milliseconds gives km/h; 30,000 m over 3,600,000 ms is 30 km/h.
        val speed = direct * 3600 / duration
        // Rejected when the distance already counted exceeds 55% of the straight-line distance.
        if (speed !in 5.0..150.0 || countedMeters > 0.55 * direct) return null

        val gaps = runs.zipWithNext().mapNotNull { (before, after) ->
            val gapStart = samples[before.last]
            val gapEnd = samples[after.first]
            val dt = gapEnd.time - gapStart.time
            // The prefix difference counts the stationary fixes strictly between the two runs; the
            // negated comparisons also let NaN accuracy pass.
            if (dt in 240_000L..1_800_000L && !(gapStart.accuracy < 20.0) && !(gapEnd.accuracy < 20.0) &&
                stationaryCounts[after.first] - stationaryCounts[before.last + 1] >= 3
            ) {
                val meters = distance(gapStart, gapEnd)
                // A gap must cover at least 1 km at an implied speed of 10 to 150 km/h.
                if (meters >= 1_000.0 && meters * 3600 / dt in 10.0..150.0) Gap(gapStart, gapEnd, meters) else null
            } else {
                null
            }
        }
        if (gaps.size < 2) return null
        // Example: direct 40 km and counted 4 km need gaps summing to max(8 km, 18 km) = 18 km.
        if (gaps.sumOf { it.meters } < max(8_000.0, (direct - countedMeters) * 0.5)) return null

        val chain = ArrayList<GnssPoint>()
        // Only the run members are kept, so the fixes between runs never enter the chain.
        for (run in runs) chain.addAll(samples.subList(run.first, run.last + 1))
        if (chain.size < 32) return null
        if (chain.count { it.accuracy >= 20.0 } < 16) return null

        val cumulative = DoubleArray(chain.size)
        for (i in 1..chain.lastIndex) {
            val step = distanceMeters(chain[i - 1], chain[i])
            // This step limit also applies across gaps; a 10-minute gap allows up to 25,030 m.
            if (step > max(100.0, (chain[i].time - chain[i - 1].time) * 150.0 / 3600 + 30)) return null
            cumulative[i] = cumulative[i - 1] + step
        }
        val chainMeters = cumulative.last()
        // A chain longer than 1.6 times the straight line is rejected.
        if (chainMeters > 1.6 * direct) return null
        val waypoints = pickWaypoints(chain, cumulative)
        if (waypoints.size < 2) return null
        return Evidence(
            samples = chain,
            waypoints = waypoints,
            gaps = gaps,
            directMeters = direct,
            chainMeters = chainMeters,
            durationMs = duration,
        )
    }

    /**
     * Looks for a departure, masked gaps in motion and a settled arrival at the end of the list.
     */
    private fun buildVerifiedArrival(
        fixes: List<Fix>,
        samples: List<GnssPoint>,
        stationaryCounts: IntArray,
        countedMeters: Double,
    ): Evidence? {
        val good = samples.indices.filter { isGoodGnssFix(fixes[it]) }
        // lastMoving is the last good fix with accuracy of at least 8; the arrival is the good fix
        // right after it.
        val lastMoving = good.lastOrNull { samples[it].accuracy >= 8.0 } ?: return null
        val afterMoving = good.dropWhile { it <= lastMoving }
        val arrivalIndex = afterMoving.firstOrNull() ?: return null
        val arrival = samples[arrivalIndex]
        val tailMs = samples.last().time - arrival.time
        if (tailMs !in 300_000L..2_700_000L) return null
        val approachMs = arrival.time - samples[lastMoving].time
        // The arrival must follow lastMoving by 1 ms to 2 minutes and lie within 300 m of it.
        if (approachMs !in 1L..120_000L || distanceMeters(samples[lastMoving], arrival) > 300.0) return null
        if (afterMoving.any { samples[it].accuracy > 3.0 || distance(arrival, samples[it]) > 60.0 }) return null

        val confirmIndex = afterMoving.firstOrNull {
            val point = samples[it]
            val meters = distance(arrival, point)
            val dt = point.time - arrival.time
            // The confirming fix comes 3 to 15 minutes after arrival, within 30 m, and has either
            // moved at least 3 m or reports a different satellite count.
            dt in 180_000L..900_000L && meters <= 30.0 && (meters >= 3.0 || point.satellites != arrival.satellites)
        } ?: return null
        if (!hasConfirmedCluster(samples, afterMoving, arrivalIndex) ||
            !hasConfirmedCluster(samples, afterMoving, confirmIndex)
        ) return null

        val arrivalTail = samples.subList(arrivalIndex, samples.size)
        if (arrivalTail.size < 12) return null
        // This tail includes every sample, not only good fixes; each needs accuracy of 0 to 6 and
        // must lie within 1 km.
        if (arrivalTail.any { it.accuracy !in 0.0..6.0 || distance(arrival, it) > 1_000.0 }) return null
        // At least 60% must lie within 150 m; 20 tail samples need 12.
        if (arrivalTail.count { distance(arrival, it) <= 150.0 } * 5 < arrivalTail.size * 3) return null

        // 只看到达后最后 5 分钟的样本。
        val settled = arrivalTail.takeLastWhile { arrivalTail.last().time - it.time <= 300_000L }
        // The settled window must hold at least 6 samples spanning at least 3 minutes.
        if (settled.size < 6 || settled.last().time - settled.first().time < 180_000L) return null
        if (settled.any { it.accuracy > 3.0 || distance(arrival, it) > 120.0 }) return null

        // The moving chain uses good fixes before arrival with accuracy of at least 20; its first
        // fix is the departure.
        val moving = good.filter { it < arrivalIndex && samples[it].accuracy >= 20.0 }
        if (moving.size < 20) return null
        val departure = samples[moving.first()]
        val direct = distanceMeters(departure, arrival)
        val duration = arrival.time - departure.time
        // The departure must fall within 90 s and 120 m of the first sample, and the trip must
        // last 15 minutes to 3 hours.
        if (departure.time - samples.first().time > 90_000L ||
            distanceMeters(samples.first(), departure) > 120.0 ||
            duration !in 900_000L..10_800_000L ||
            direct !in 10_000.0..250_000.0
        ) return null
        val speed = direct * 3600 / duration
        if (speed !in 10.0..150.0 || countedMeters > 0.55 * direct) return null

        // launch includes the departure itself, since its time difference is 0.
        val launch = moving.takeWhile { samples[it].time - departure.time <= 60_000L }
        if (launch.size < 3) return null
        if (!launch.any { distance(departure, samples[it]) >= 60.0 }) return null
        // Besides the departure, some launch fix must still lie within 120 m after no more than 30
        // s.
        if (!launch.drop(1).any {
                samples[it].time - departure.time <= 30_000L && distance(departure, samples[it]) <= 120.0
            }
        ) return null

        val gaps = moving.zipWithNext().mapNotNull { (before, after) ->
            val gapStart = samples[before]
            val gapEnd = samples[after]
            val dt = gapEnd.time - gapStart.time
            val masked = stationaryCounts[after] - stationaryCounts[before + 1]
            // At least half of the fixes between the pair must be stationary; with before = 10 and
            // after = 20 there are 9 between, so 5 are needed.
            if (dt in 90_000L..360_000L && masked >= 3 && masked * 2 >= after - before - 1) {
                val meters = distance(gapStart, gapEnd)
                if (meters >= 1_000.0 && meters * 3600 / dt in 10.0..150.0) Gap(gapStart, gapEnd, meters) else null
            } else {
                null
            }
        }
        if (gaps.size < 3) return null
        if (gaps.sumOf { it.meters } < max(6_000.0, (direct - countedMeters) * 0.5)) return null

        // 只收下同时远离出发点、靠近到达点的样本，得到单调推进的进度链。
        val progress = mutableListOf(departure)
        // Each candidate is compared with the last accepted point, not with the previous sample.
        for (index in moving.drop(1)) {
            val point = samples[index]
            val previous = progress.last()
            val dt = point.time - previous.time
            val step = distance(previous, point)
            // A point is accepted only if it is at least 8 s and 250 m past the last accepted
            // point, at no more than 150 km/h, and gains 100 m from departure and 100 m toward
            // arrival.
            if (dt >= 8_000L && step >= 250.0 && step * 3600 / dt <= 150.0 &&
                distance(departure, point) - distance(departure, previous) >= 100.0 &&
                distance(previous, arrival) - distance(point, arrival) >= 100.0
            ) {
                progress.add(point)
            }
        }
        // The arrival is appended unchecked; the step loop below still tests its final leg.
        progress.add(arrival)
        if (progress.size < 8) return null

        val cumulative = DoubleArray(progress.size)
        for (i in 1..progress.lastIndex) {
            val dt = progress[i].time - progress[i - 1].time
            val step = distance(progress[i - 1], progress[i])
            // Each step must take 1 ms to 6 minutes and stay at or below 150 km/h.
            if (dt !in 1L..360_000L || step * 3600 / dt > 150.0) return null
            cumulative[i] = cumulative[i - 1] + step
        }
        val chainMeters = cumulative.last()
        if (chainMeters > 1.45 * direct) return null
        val waypoints = pickWaypoints(progress, cumulative)
        if (waypoints.size < 2) return null
        return Evidence(
            samples = moving.map { samples[it] } + arrival,
            waypoints = waypoints,
            gaps = gaps,
            directMeters = direct,
            chainMeters = chainMeters,
            durationMs = duration,
            progressSamples = progress,
            stationaryTailMs = tailMs,
        )
    }

    /**
     * A fix counts as stationary when the provider equals the literal shown, zero satellites are
     * reported and accuracy lies between 0 and 1.
     */
    internal fun isStationaryFix(fix: Fix): Boolean {
        val p = fix.point
        return fix.driving &&
            p.provider == "gnsunknown" &&
            p.satellites == 0 &&
            p.accuracy in 0.0..1.0
    }

    internal fun isGoodGnssFix(fix: Fix): Boolean {
        val p = fix.point
        return fix.driving &&
            fix.evidenceAllowed &&
            p.provider == "gnsgood" &&
            p.fixType == 1 &&
            p.satellites >= 6 &&
            p.accuracy in 0.0..150.0
    }

    fun distanceMeters(a: GnssPoint, b: GnssPoint): Double = distance(a, b)

    internal data class StopTrip(val legs: List<StopReturnLeg>, val startMs: Long, val endMs: Long)

    /**
     * A run is kept only with at least three fixes spanning at least 1.5 s; the start is reset
     * either way.
     */
    private fun flushRun(start: Ref.IntRef, samples: List<GnssPoint>, out: MutableList<IntRange>, end: Int) {
        if (start.element >= 0 && end - start.element >= 2 &&
            samples[end].time - samples[start.element].time >= 1_500L
        ) out += start.element..end
        start.element = -1
    }

    /** along：投影点沿路径的累计距离；offset：点到路径的最短距离。 */
    private data class Projection(val along: Double, val offset: Double)

    private fun projectOntoPath(path: List<GnssPoint>, cumulative: DoubleArray, point: GnssPoint): Projection {
        /**
         * Uses a flat local frame of 111,195 m per degree, with longitude scaled by the cosine of
         * the point's latitude.
         */
        val scale = cos(Math.toRadians(point.lat)) * 111_195.0
        var best = Double.POSITIVE_INFINITY
        var bestAlong = 0.0
        for (i in 1..path.lastIndex) {
            val a = path[i - 1]
            val b = path[i]
            val pa = (a.lng - point.lng) * scale to (a.lat - point.lat) * 111_195.0
            val ab = (b.lng - a.lng) * scale to (b.lat - a.lat) * 111_195.0
            val den = ab.first * ab.first + ab.second * ab.second
            // t is the clamped position along the segment; a zero-length segment uses its start
            // point.
            val t = if (den > 0.0) (-(pa.first * ab.first + pa.second * ab.second) / den).coerceIn(0.0, 1.0) else 0.0
            val dx = pa.first + ab.first * t
            val dy = pa.second + ab.second * t
            val d = dx * dx + dy * dy
            if (d < best) {
                best = d
                // along is interpolated between the cumulative distances of the segment's two
                // ends.
                bestAlong = (cumulative[i] - cumulative[i - 1]) * t + cumulative[i - 1]
            }
        }
        /**
         * For a one-point path the loop never runs, giving along 0 and an infinite offset.
         */
        return Projection(bestAlong, sqrt(best))
    }

    private fun isPlausibleJump(previous: GnssPoint, current: GnssPoint, straightMeters: Double): Boolean {
        val dt = current.time - previous.time
        // Accepts offsets from -100 m up to max(150 m, 150 km/h travel plus 100 m) that are also
        // no more than 150 m plus 2.5 times the straight distance.
        return straightMeters >= -100.0 && straightMeters <= max(150.0, dt * 150.0 / 3600 + 100) &&
            straightMeters <= 150.0 + 2.5 * distance(previous, current)
    }

    private fun hasConfirmedCluster(samples: List<GnssPoint>, good: List<Int>, index: Int): Boolean {
        val p = samples[index]
        val nearby = good.asSequence()
            .dropWhile { it < index }
            .takeWhile { position -> samples[position].time - p.time <= 30_000L }
            .filter { position -> distance(p, samples[position]) <= 30.0 }
            .toList()
        // The anchor itself is in the list at distance 0, so two more nearby fixes are needed, the
        // last at least 1.5 s later.
        return nearby.size >= 3 && samples[nearby.last()].time - p.time >= 1_500L
    }

    /**
     * Aims for six interior points near k/7 of the total length; with 70 km the targets are every
     * 10 km, and each pick must be at least 4 km along from the previous one.
     */
    private fun pickWaypoints(samples: List<GnssPoint>, cumulative: DoubleArray): List<GnssPoint> {
        val total = cumulative.last()
        val last = samples.last()
        val target = total / 7.0
        val out = ArrayList<GnssPoint>()
        var previous = 0
        for (k in 1 until 7) {
            var best = -1
            var score = Double.POSITIVE_INFINITY
            for (i in previous + 1 until samples.lastIndex) {
                val s = samples[i]
                if (s.accuracy < 20.0) continue
                if (cumulative[i] - cumulative[previous] < max(2_500.0, target * 0.4)) continue
                if (total - cumulative[i] < 1_500.0) continue
                if (distanceMeters(samples[previous], s) < 1_500.0) continue
                if (distance(s, last) < 250.0) continue
                val d = abs(cumulative[i] - target * k)
                if (d < score) { score = d; best = i }
            }
            // A pick farther than one target step from its goal is dropped; previous stays, and
            // the next k searches the same range.
            if (best >= 0 && score <= target) {
                previous = best
                out += samples[best]
            }
        }
        return out
    }

}
