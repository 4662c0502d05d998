/*
 * Flattens a parsed endpoint into a named map for diagnostics.
 */
package com.daltador.stepcounter.core.manager

/**
 * The diagnostic view of a selected trip endpoint.
 */
object EndpointSummary {
    /**
     * A fix time of 0 or below, and an accuracy that is not finite or not positive, are written as
     * null; the coordinate system is always gcj02.
     */
    fun toMap(point: PointParser.Point): Map<String, Any?> = mapOf(
        "latitude" to point.latitude,
        "longitude" to point.longitude,
        "observedAt" to point.observedAt,
        "fixAt" to point.fixAt.takeIf { it > 0L },
        "accuracyMeters" to point.accuracyMeters.takeIf { it.isFinite() && it > 0.0 },
        "speedKmh" to point.speedKmh,
        "satellites" to point.satellites,
        "coordinateSystem" to "gcj02",
        "legacy" to point.legacy,
        "source" to point.endpointSource,
        "reliable" to point.endpointReliable,
        "selectionReason" to point.endpointReason,
    )
}
