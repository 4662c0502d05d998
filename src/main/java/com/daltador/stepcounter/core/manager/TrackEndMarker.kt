package com.daltador.stepcounter.core.manager

/**
 * The last token of a track text may be an end marker "end|<endTimeMs>" giving when the journey
 * ended after its last row.
 */
object TrackEndMarker {
    data class Marker(val endTimeMs: Long)

    fun isMarker(token: String): Boolean = token.trim().startsWith("end|")

    /** Null unless the token is a marker with a positive time. */
    fun parse(token: String): Marker? {
        if (!isMarker(token)) return null
        val time = token.trim().removePrefix("end|").toLongOrNull() ?: return null
        return if (time > 0L) Marker(time) else null
    }
}
