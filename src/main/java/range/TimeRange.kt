package range

/**
 * A span of time in milliseconds.
 */
data class TimeRange(val start: Long, val end: Long)
