/*
 * Judges one route planned across the whole trip, from first to last point, as the strategy for
 * calcFileDistance's full-trip request. invoke applies distance, coverage, raw-length, ETA and
 * speed rules. A route that passes them is still rejected if gap planning set terminal recovery or
 * a gap had an unconfirmed terminal anchor. distanceRef and retainedRef are calcFileDistance's
 * live cells, read after its gap loop.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.TrackEvaluator
import com.daltador.stepcounter.core.manager.TrackEvidence
import kotlin.jvm.internal.Ref

// Returns why a planned full route is rejected, or null when it is accepted.
internal class PlannedRouteCheck(
    private val model: CactusViewModel,
    private val analysis: MainManager.TrackDistanceAnalysis,
    private val hasCoverage: Boolean,
    private val distanceRef: Ref.DoubleRef,
    private val retainedRef: Ref.BooleanRef,
    private val unconfirmedAnchor: Boolean,
) : (MainManager.BridgeableGapSegment, Double, Long) -> String? {
    override operator fun invoke(
        resultGap: MainManager.BridgeableGapSegment,
        routeDistance: Double,
        elapsed: Long,
    ): String? {
        // Coverage evidence applies only when calcFileDistance found it in conflict with the
        // gap-compensated total.
        val coverage = if (hasCoverage) analysis.coverageEvidence else null
        val routeReason = plannedRouteReason(
            resultGap,
            routeDistance,
            elapsed,
            coverage,
            analysis.rawDistanceMeters,
            analysis.sleepGapEvidence,
            distanceRef.element,
        )
        if (routeReason != null) return routeReason
        return when {
            retainedRef.element -> "retained_terminal_segmented_route"
            unconfirmedAnchor -> "unconfirmed_terminal_anchor"
            else -> null
        }
    }

    private fun plannedRouteReason(
        gap: MainManager.BridgeableGapSegment,
        routeMeters: Double,
        elapsedMs: Long,
        coverage: TrackEvaluator.CoverageEvidence?,
        rawMeters: Double,
        sleepEvidence: TrackEvidence.Evidence?,
        baseDistance: Double,
    ): String? {
        // Non-finite, non-positive or over-250 km routes are rejected first.
        if (!routeMeters.isFinite() || routeMeters <= 0.0 || routeMeters > model.maxSegmentMeters) {
            return "invalid_full_route_distance"
        }
        if (elapsedMs <= 0L || gap.durationMs <= 0L) return "invalid_full_route_eta"
        val coverageAccepted = TrackEvaluator.isCoverageSatisfied(coverage, routeMeters)
        // With coverage in play, the route must satisfy it and must not fall below the running
        // total passed in as baseDistance.
        if (coverage != null &&
            (!coverageAccepted || routeMeters < baseDistance)
        ) {
            return "full_route_coverage_bounds"
        }
        // Without coverage, the route still passes if isRouteAcceptable holds for the raw length
        // or it matches sleep-gap evidence.
        if (!coverageAccepted &&
            !model.isRouteAcceptable(rawMeters, routeMeters) &&
            !TrackEvidence.isConsistentWithEvidence(sleepEvidence, routeMeters)
        ) {
            return "full_route_raw_ratio=${routeMeters / rawMeters}"
        }
        val expected = gap.durationMs.toDouble()
        // The elapsed value is scaled by 1000 before dividing by the millisecond gap duration: 1
        // 800 over 3 600 000 ms gives 0.5.
        val etaRatio = elapsedMs.toDouble() * 1000.0 / expected
        // With coverage, elapsed × 1000 may be at most twice the coverage duration, and route ×
        // 3.6 / elapsed at most 150. Otherwise the ratio must lie within 0.45–2.0.
        val etaAccepted = if (coverage != null) {
            val elapsedSeconds = elapsedMs.toDouble()
            coverageAccepted &&
                elapsedSeconds.isFinite() &&
                elapsedSeconds > 0.0 &&
                elapsedMs * 1000.0 <= coverage.durationMs * 2.0 &&
                routeMeters * 3.6 / elapsedSeconds <= 150.0
        } else {
            etaRatio in model.minGnssSpeedRatio..model.maxDistanceRatio
        }
        if (!etaAccepted) return "full_route_eta_ratio=$etaRatio"
        // Speed is taken over the gap's own duration, e.g. 3000 m over 600000 ms is 18 km/h.
        // It must lie within 5–150 km/h.
        val gapKmh = routeMeters / (gap.durationMs / 1000.0) * 3.6
        if (gapKmh !in model.maxRouteGapRatio..model.minGapMeters) {
            return "full_route_elapsed_speed_kmh=$gapKmh"
        }
        return null
    }
}
