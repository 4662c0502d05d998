package com.daltador.stepcounter.core.manager

import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

object GeoMath {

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

    data class Evidence(
        val meters: Double = 0.0,
        val runs: Int = 0,
    )

    class SpeedTrack {
        var totalMeters = 0.0
        var totalMillis = 0L
        var runs = 0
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
                if (dt in 500L..4000L && dObs in 500L..4000L) {
                    val d = distanceMeters(previous, point)
                    val meanKmh = (previous.speedKmh + point.speedKmh) / 2
                    val stepKmh = d * 3600 / dt
                    val maxKmh = min(150.0, meanKmh * 1.8)
                    val minKmh = max(5.0, meanKmh * 0.5)
                    if (stepKmh <= maxKmh && stepKmh >= minKmh) {
                        val days = point.lng - previous.lng
                        val y = sin(toRadians(days)) * cos(toRadians(point.lat))
                        val x = cos(toRadians(previous.lat)) * sin(toRadians(point.lat)) - sin(toRadians(previous.lat)) * cos(toRadians(point.lat)) * cos(toRadians(days))
                        val bearing = (atan2(y, x) * 180 / Math.PI + 360) % 360
                        val turn = ((bearing - previous.bearing + 540) % 360 - 180).absoluteValue
                        val turnEnd = ((bearing - point.bearing + 540) % 360 - 180).absoluteValue
                        if (turn <= 60 && turnEnd <= 60) stepMeters = d
                    }
                }
            }
            if (stepMeters > 0) {
                runMeters += stepMeters
                runCount++
            } else {
                val open = anchor
                val end = last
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
                anchor = point
            }
            last = point
        }

        fun evidence(): Evidence {
            addPoint(null)
            return if (totalMeters >= 150 && totalMillis >= 15_000) {
                Evidence(totalMeters, runs)
            } else Evidence()
        }
    }

    fun toRadians(deg: Double) = deg * Math.PI / 180

    fun distanceMeters(a: GeoPoint, b: GeoPoint): Double {
        val earthRadius = 6371008.8
        val dLat = toRadians(b.lat - a.lat)
        val dLng = toRadians(b.lng - a.lng)
        val x = (sin(dLat / 2) * sin(dLat / 2) + sin(dLng / 2) * sin(dLng / 2) * cos(toRadians(a.lat)) * cos(toRadians(b.lat))).coerceIn(0.0, 1.0)
        val c = 2 * atan2(sqrt(x), sqrt(1 - x))
        return earthRadius * c
    }
}
