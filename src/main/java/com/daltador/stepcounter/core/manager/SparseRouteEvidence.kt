package com.daltador.stepcounter.core.manager

/**
 * A trip recorded with speed metadata missing: a chain of weak fixes that steadily moves from the
 * first point toward the last one (findEvidence), offered as one gap to be bridged by a planned
 * route.
 */
object SparseRouteEvidence {
    /**
     * points are the chained track points in time order; directMeters is first to last in a straight
     * line and chainMeters along the chain.
     */
    data class Evidence(
        val points: List<TrackEvaluator.TrackPoint>,
        val directMeters: Double,
        val chainMeters: Double,
        val durationMs: Long,
    )

    /**
     * Rows reach this list only when their fix type and accuracy were already accepted (null for
     * the others), so each point enters the search as a GPS fix of accuracy 0. Any accepted
     * distance or gap disables the search.
     */
    fun detect(points: List<TrackEvaluator.TrackPoint?>, recordedMeters: Double, recordedCount: Int): Evidence? {
        val byTime = points.filterNotNull().associateBy { it.timestamp }
        val evidence = findEvidence(
            points.map {
                it?.let { p ->
                    TrackEvaluator.GpsPoint(p.latitude, p.longitude, p.timestamp, 1, p.gpsStatus, 0.0, p.satelliteCount)
                }
            },
            recordedMeters,
            recordedCount,
        ) ?: return null
        return Evidence(
            evidence.chain.map { byTime.getValue(it.timestampMs) },
            evidence.directMeters,
            evidence.chainMeters,
            evidence.durationMs,
        )
    }
}
