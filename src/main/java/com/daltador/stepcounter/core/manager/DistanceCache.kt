package com.daltador.stepcounter.core.manager

/**
 * The last distance computed for journeyName, with the elapsed-realtime it was computed at.
 * Guarded by synchronizing on the instance.
 */
class DistanceCache {
    var journeyName: String? = null
    var computedAt: Long? = null
    var distanceMeters = 0.0

    /** A cached distance is recomputed once it is this old. */
    val refreshIntervalMs = 30_000L
}
