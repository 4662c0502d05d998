/*
 * Judges one planned route across a single track gap for calcFileDistance's per-gap loop,
 * returning a reason or null. Checks run in a fixed order and the first failure is returned. Basic
 * validity comes first, then separate rules for gaps with sparse evidence, then rejection of
 * unconfirmed terminal anchors. Confirmed long gaps then get a narrow window, and the rest get
 * general distance, ETA and speed windows.
 */
package com.daltador.stepcounter.core.net

import com.daltador.stepcounter.core.manager.MainManager

// Returns why a planned route across a gap is rejected, or null when it is accepted.
internal class RoutePlanningCheck(
    private val model: CactusViewModel,
) : (MainManager.BridgeableGapSegment, Double, Long) -> String? {
    override operator fun invoke(
        resultGap: MainManager.BridgeableGapSegment,
        routeMeters: Double,
        elapsedMs: Long,
    ): String? {
            if (!routeMeters.isFinite() || routeMeters <= 0.0 || routeMeters > model.maxSegmentMeters) {
                return "invalid_route_distance"
            }
            if (elapsedMs <= 0L || resultGap.planningDurationMs() <= 0L ||
                resultGap.planningDistanceMeters() <= 0.0
            ) {
                return "invalid_gap_or_eta"
            }
            // Sparse gaps are judged only here. The route must be 0.95–1.6 of direct and 0.9–1.3
            // of chain, the ETA ratio 0.45–2.0, and the speed 5–150 km/h over the sparse duration.
            resultGap.sparseEvidence?.let { sparse ->
                val elapsedSeconds = elapsedMs.toDouble()
                if (!routeMeters.isFinite() || !elapsedSeconds.isFinite() || routeMeters <= 0.0 || elapsedSeconds <= 0.0) {
                    return "sparse_invalid_route"
                }
                if (routeMeters / sparse.directMeters !in 0.95..1.6 ||
                    routeMeters / sparse.chainMeters !in 0.9..1.3
                ) return "sparse_route_distance_bounds"
                val ratio = 1000.0 * elapsedMs / sparse.durationMs.toDouble()
                if (ratio !in 0.45..2.0) return "sparse_route_eta_ratio=$ratio"
                // 3 600 × metres / milliseconds gives km/h: 10 000 m over 1 200 000 ms is 30.
                val kmh = 3600.0 * routeMeters / sparse.durationMs.toDouble()
                if (kmh !in 5.0..150.0) return "sparse_route_elapsed_speed"
                return null
            }
            if (resultGap.anchorMode == "unconfirmed_terminal_anchor") {
                return "unconfirmed_terminal_anchor"
            }
            val planned = resultGap.planningDistanceMeters()
            val plannedMs = resultGap.planningDurationMs()
            // Confirmed long gaps need a planning distance of 1.5–6 km and an elapsed value of
            // 1–1800, with elapsed × 1000 no longer than the planned duration. The route must also
            // be 0.95–1.6 of planned, with route × 3.6 / elapsed within 8–100.
            if (resultGap.anchorMode == "long_gap_confirmed_anchors") {
                val ratio = routeMeters / planned
                val kmh = routeMeters * 3.6 / elapsedMs
                return if (planned !in 1500.0..6000.0 ||
                    elapsedMs !in 1L..1800L ||
                    elapsedMs * 1000.0 > plannedMs ||
                    ratio !in 0.95..1.6 ||
                    kmh !in 8.0..100.0
                ) {
                    "long_gap_anchor_route_bounds"
                } else {
                    null
                }
            }
            val distanceRatio = routeMeters / planned
            // For example, planned 3 000 m and a 4 500 m route give 1.5, inside 0.95–2.5.
            if (distanceRatio !in model.minRouteRatio..model.maxSpeedRatio) {
                return "route_to_direct_ratio=$distanceRatio"
            }
            val etaRatio = 1000.0 * elapsedMs.toDouble() / plannedMs
            if (etaRatio > model.maxDistanceRatio) {
                return "gap_eta_ratio=$etaRatio"
            }
            // A terminal gap may pass with an ETA ratio under 0.45 if the ratio is at least 0.2,
            // the route at most 1.6 times planned, and route × 3.6 / elapsed at most 150.
            val terminalEtaExplainsOvernightDelay =
                resultGap.terminalRecoveryEligible &&
                    plannedMs > 0L &&
                    planned > 0.0 &&
                    routeMeters > 0.0 &&
                    elapsedMs.toDouble() > 0.0 &&
                    1000.0 * elapsedMs / plannedMs >= 0.2 &&
                    routeMeters / planned <= 1.6 &&
                    routeMeters * 3.6 / elapsedMs.toDouble() <= 150.0
            if (etaRatio < model.minGnssSpeedRatio && !terminalEtaExplainsOvernightDelay) {
                return "gap_eta_ratio=$etaRatio"
            }
            // Speed uses the planned duration, not the elapsed value, and must lie within 5–150 km/h.
            val gapKmh = routeMeters / (plannedMs / 1000.0) * 3.6
            if (gapKmh !in model.maxRouteGapRatio..model.minGapMeters) {
                return "gap_elapsed_speed_kmh=$gapKmh"
            }
            return null
    }

}
