package com.daltador.stepcounter.core.manager

/**
 * Coordinate payloads for diagnostics.
 */
object UploadPayloads {
    /**
     * A saved coordinate that no endpoint check has confirmed; null when it was never set (0,0).
     */
    fun buildUnverifiedPayload(latitude: Double, longitude: Double): Map<String, Any?>? {
        if (latitude == 0.0 && longitude == 0.0) return null
        return mapOf(
            "latitude" to latitude,
            "longitude" to longitude,
            "coordinateSystem" to "gcj02",
            "verified" to false,
        )
    }
}
