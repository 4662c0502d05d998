/*
 * Sums accepted segment distances over the raw row buffer, pairing each usable parsed point with
 * the previous usable one.
 */
package com.daltador.stepcounter.core.manager

internal object RouteDistanceTotal : () -> Double {
    override fun invoke(): Double {
        val buffer = MainManager.rawRowBuffer
        if (buffer.size <= 1) return 0.0

        var prev: MainManager.TrackPoint? = null
        var total = 0.0
        buffer.forEach { row ->
            val point = MainManager.parseTrackPoint(row) ?: return@forEach
            // Skipped rows don't reset prev, so the next usable point pairs across them.
            if (!MainManager.isUsableTrackPoint(point)) return@forEach
            val last = prev
            if (last != null) {
                // A null distance adds nothing, yet the point still becomes prev.
                MainManager.acceptedSegmentDistance(last, point)?.let { total += it }
            }
            prev = point
        }
        return total
    }
}
