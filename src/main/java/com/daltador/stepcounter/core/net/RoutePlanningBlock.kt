/*
 * Asks the AMap route search service for a driving route across a gap segment and turns its
 * listener callback into a suspended result. The route's distance and duration go first to the
 * caller's estimator. If the estimator returns null, the route's polyline is checked against the
 * segment's sparse evidence points. The caller gets a RoutePlanReview whose rejectionReason is
 * null only when both checks accept the route.
 */
package com.daltador.stepcounter.core.net

import android.content.Context
import app.storage.StorageRegistry
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.DriveStep
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.TrackEvaluator
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun routePlanningBlock(
    context: Context,
    segment: MainManager.BridgeableGapSegment,
    estimator: (MainManager.BridgeableGapSegment, Double, Long) -> String?,
): CactusViewModel.RoutePlanReview = withContext(Dispatchers.Main)  {
    // Suspends until the drive listener or the catch block resumes the coroutine with a review.
    suspendCancellableCoroutine { continuation ->
        try {
            val settings = ServiceSettings.getInstance()
            // The key must be set before the RouteSearch is built; a null stored value becomes an
            // empty string.
            settings.setApiKey(StorageRegistry.instance.getStorage("key_driving").getString("api_key", "YOUR_AMAP_API_KEY") ?: "")
            val search = RouteSearch(context.applicationContext)
            search.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
                override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                    // Only the first path of a result with code 1000 is used; any other code gives
                    // a reason such as "amap_no_route_1802" with null distance and duration.
                    val path = if (errorCode == 1000) result?.paths?.firstOrNull() else null
                    val distance = path?.distance?.toDouble()
                    val durationMs = path?.duration
                    val rejectReason = if (distance != null && durationMs != null) {
                        estimator(segment, distance, durationMs) ?: evaluateAmapRouteAgainstSparseEvidence(segment, path)
                    } else {
                        "amap_no_route_$errorCode"
                    }
                    // Skips the resume if the coroutine was cancelled or already resumed, since
                    // resuming twice would throw.
                    if (continuation.isActive) {
                        continuation.resume(
                            CactusViewModel.RoutePlanReview(
                                distanceMeters = distance?.takeIf { it.isFinite() },
                                durationSeconds = durationMs,
                                rejectionReason = rejectReason,
                            ),
                        )
                    }
                }

                // Only driving routes are requested, so the bus, walk and ride callbacks do
                // nothing.
                override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) = Unit

                override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) = Unit

                override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) = Unit
            })
            // The destination is the segment's planningEndPoint, not its raw end.
            val fromAndTo = RouteSearch.FromAndTo(
                LatLonPoint(segment.start.latitude, segment.start.longitude),
                LatLonPoint(segment.planningEndPoint().latitude, segment.planningEndPoint().longitude),
            )
            // Returns at once; the result arrives later in onDriveRouteSearched.
            search.calculateDriveRouteAsyn(
                RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""),
            )
        } catch (error: Exception) {
            // Setup failures give a review with no distance or duration and the amap_route_error
            // reason.
            if (continuation.isActive) {
                continuation.resume(
                    CactusViewModel.RoutePlanReview(
                        rejectionReason = "amap_route_error",
                    ),
                )
            }
        }
    }
}

/**
 * Checks the planned driving route against the sparse evidence points of the segment.
 * Returns a reject reason, or null when the route is accepted or there is no evidence.
 */
private fun evaluateAmapRouteAgainstSparseEvidence(
    segment: MainManager.BridgeableGapSegment,
    path: DrivePath?,
): String? {
    // A segment without sparse evidence is accepted here, leaving the estimator as the only check.
    val evidence = segment.sparseEvidence ?: return null
    // The step polylines are joined in order into one route; only the coordinates matter, so the
    // other TrackPoint fields are zeroed.
    val routePoints = (path?.steps ?: emptyList<DriveStep>())
        .flatMap { step -> step.polyline ?: emptyList<LatLonPoint>() }
        .map { point -> TrackEvaluator.TrackPoint(point.latitude, point.longitude, 0L, 0, "", null, 0.0) }
    // At least two points are needed to form a segment; the upper bound limits the
    // evidence-by-route distance loop.
    if (routePoints.size !in 2..100000) {
        return "sparse_route_geometry_missing"
    }
    // A coordinate of exactly 0.0 counts as invalid, the same as a non-finite or out-of-range
    // value.
    val hasInvalidPoint = routePoints.any { point ->
        !(point.latitude.isFinite() && point.longitude.isFinite() &&
            abs(point.latitude) <= 90.0 && abs(point.longitude) <= 180.0 &&
            point.latitude != 0.0 && point.longitude != 0.0)
    }
    if (hasInvalidPoint) {
        return "sparse_route_geometry_missing"
    }
    // Both route ends must lie within 100 m of the first and last evidence points.
    if (TrackEvaluator.distanceMeters(evidence.points.first(), routePoints.first()) > 100.0 ||
        TrackEvaluator.distanceMeters(evidence.points.last(), routePoints.last()) > 100.0
    ) {
        return "sparse_route_endpoint_offset"
    }
    // Count evidence points lying within 250 m of the route polyline (111195 m per degree of latitude).
    val corridorHits = evidence.points.count { sample ->
        val metersPerLonDegree = cos(Math.toRadians(sample.latitude)) * 111195.0
        var nearest = Double.POSITIVE_INFINITY
        for (i in 1..routePoints.lastIndex) {
            val from = routePoints[i - 1]
            val to = routePoints[i]
            // The sample is the origin of a flat local frame, measured in metres.
            val offsetX = (from.longitude - sample.longitude) * metersPerLonDegree
            val offsetY = (from.latitude - sample.latitude) * 111195.0
            val segmentX = (to.longitude - from.longitude) * metersPerLonDegree
            val segmentY = (to.latitude - from.latitude) * 111195.0
            val lengthSquared = segmentY * segmentY + segmentX * segmentX
            // The clamped projection picks the nearest point on the segment itself, not on its
            // extended line; a zero-length segment uses its start point.
            val projection = if (lengthSquared > 0.0) {
                (-(offsetY * segmentY + offsetX * segmentX) / lengthSquared).coerceIn(0.0, 1.0)
            } else {
                0.0
            }
            // Example: offset (-100, 50) and segment (200, 0) give projection 0.5, so the nearest
            // point is (0, 50), 50 m away.
            nearest = min(nearest, hypot(segmentX * projection + offsetX, projection * segmentY + offsetY))
        }
        nearest <= 250.0
    }
    // At least 90% of the points must be hits: with 10 points, 9 hits is accepted and 8 gives
    // "sparse_route_corridor=8/10".
    return if (corridorHits >= evidence.points.size * 0.9) {
        null
    } else {
        "sparse_route_corridor=$corridorHits/${evidence.points.size}"
    }
}
