/*
 * Parses pipe-separated position records into Point values in two layouts, a tagged 24-field
 * endpoint layout and a 19-field legacy one, and picks a start/end pair within a time window. Each
 * parser returns null as soon as the layout or any required number fails to parse, and both set
 * gpsGood and trustedHigh by exact text match. filterRecords drops records outside the window and
 * passes the rest, as raw text, to PositionSelector.BestFixTracker, whose buildResult gives the
 * Selection.
 */
package com.daltador.stepcounter.core.manager

object PointParser {
    // Field order: 0 lat, 1 lng, 2 time, 3 speed, 6 gps quality, 7 trust level,
    // 8 sats, 19 format tag, 20 fix_accuracy, 21 fix_time,
    // 22 gps_location, 23 error_code.
    private const val LEGACY_FIELD_COUNT = 19
    private const val ENDPOINT_FIELD_COUNT = 24
    private const val ENDPOINT_FORMAT_INDEX = 19
    private const val ENDPOINT_FORMAT = "endpoint_v1"
    private const val ENDPOINT_FIX_ACCURACY_INDEX = 20
    private const val ENDPOINT_FIX_TIME_INDEX = 21
    private const val ENDPOINT_GPS_LOCATION_INDEX = 22
    private const val ENDPOINT_ERROR_CODE_INDEX = 23
    /**
     * Field 13 of a legacy record must be an integer in this inclusive range.
     */
    private const val LEGACY_SAMPLE_MIN = 1
    private const val LEGACY_SAMPLE_MAX = 1146

    data class Point(
        val latitude: Double,
        val longitude: Double,
        val observedAt: Long,
        val fixAt: Long,
        val accuracyMeters: Double,
        val speedKmh: Double,
        val satellites: Int,
        val gpsGood: Boolean,
        val trustedHigh: Boolean,
        val gpsLocation: Boolean,
        val errorCode: Int,
        val legacy: Boolean = false,
        val endpointSource: String? = null,
        val endpointReliable: Boolean = true,
        val endpointReason: String? = null,
    ) {
        /**
         * Fix time is used only when it is positive and not later than observation. For example,
         * observedAt 10000 with fixAt 9200 gives 9200, while fixAt 12000 or any legacy point gives
         * 10000.
         */
        val effectiveTimeMillis: Long
            get() = if (legacy || fixAt <= 0L || fixAt > observedAt) observedAt else fixAt

        fun toLatLngString(): String = "$latitude,$longitude"
    }

    data class Selection(
        val start: Point?,
        val end: Point?,
        val enforceBoundaryWindow: Boolean,
    ) {
        /**
         * Equal start and end times count as a valid span; a missing end makes it invalid.
         */
        val isValidSpan: Boolean
            get() = start != null && end != null && end.effectiveTimeMillis >= start.effectiveTimeMillis
    }

    fun parsePoint(raw: String): Point? {
        val fields = raw.trim().split('|')
        // Fields past index 23 are ignored, and the tag check makes a 19-field legacy line fail
        // here.
        if (fields.size < ENDPOINT_FIELD_COUNT || fields[ENDPOINT_FORMAT_INDEX] != ENDPOINT_FORMAT) return null
        val latitude = fields[0].toDoubleOrNull() ?: return null
        val longitude = fields[1].toDoubleOrNull() ?: return null
        val observedAt = fields[2].toLongOrNull() ?: return null
        val fixAt = fields[ENDPOINT_FIX_TIME_INDEX].toLongOrNull() ?: return null
        val accuracy = fields[ENDPOINT_FIX_ACCURACY_INDEX].toDoubleOrNull() ?: return null
        val speedKmh = fields[3].toDoubleOrNull() ?: return null
        val satellites = fields[8].toIntOrNull() ?: return null
        val gpsGood = fields[6] == "gnsgood"
        val trustedHigh = fields[7] == "level1"
        // Only a field that reads exactly as the integer 1 marks a GPS location; a blank or
        // unparsable value gives false rather than null.
        val gpsLocation = fields[ENDPOINT_GPS_LOCATION_INDEX].toIntOrNull() == 1
        val errorCode = fields[ENDPOINT_ERROR_CODE_INDEX].toIntOrNull() ?: return null
        return Point(
            latitude = latitude,
            longitude = longitude,
            observedAt = observedAt,
            fixAt = fixAt,
            accuracyMeters = accuracy,
            speedKmh = speedKmh,
            satellites = satellites,
            gpsGood = gpsGood,
            trustedHigh = trustedHigh,
            gpsLocation = gpsLocation,
            errorCode = errorCode,
        )
    }

    // Legacy records have 19 fields and carry no fix time, accuracy or error code.
    fun parseLegacyPoint(raw: String): Point? {
        val fields = raw.trim().split('|')
        // This requires exactly 19 fields, unlike parsePoint, which accepts extras.
        if (fields.size != LEGACY_FIELD_COUNT) return null
        val sample = fields[13].toIntOrNull() ?: return null
        if (sample !in LEGACY_SAMPLE_MIN..LEGACY_SAMPLE_MAX) return null
        val latitude = fields[0].toDoubleOrNull() ?: return null
        val longitude = fields[1].toDoubleOrNull() ?: return null
        val observedAt = fields[2].toLongOrNull() ?: return null
        val speedKmh = fields[3].toDoubleOrNull() ?: return null
        val satellites = fields[8].toIntOrNull() ?: return null
        val gpsGood = fields[6] == "gnsgood"
        val trustedHigh = fields[7] == "level1"
        // fixAt 0 and legacy true make effectiveTimeMillis fall back to observedAt; NaN accuracy
        // and error code -1 mark the absent fields.
        return Point(
            latitude = latitude,
            longitude = longitude,
            observedAt = observedAt,
            fixAt = 0L,
            accuracyMeters = Double.NaN,
            speedKmh = speedKmh,
            satellites = satellites,
            gpsGood = gpsGood,
            trustedHigh = trustedHigh,
            gpsLocation = false,
            errorCode = -1,
            legacy = true,
        )
    }

    // Keeps records whose effective and observed times both lie within the optional bounds.
    fun filterRecords(
        records: Sequence<String>,
        filterStart: Long?,
        filterEnd: Long?,
    ): Selection {
        val tracker = PositionSelector.BestFixTracker()
        records.forEach { raw ->
            val candidate = PositionSelector.parseCandidate(raw) ?: return@forEach
            val point = candidate.point
            // Both bounds are inclusive, a null bound leaves that side open, and failing on either
            // time excludes the record. A start of 1000 with observedAt 1200 and fixAt 900 is
            // rejected.
            val beforeRange =
                filterStart != null && (point.effectiveTimeMillis < filterStart || point.observedAt < filterStart)
            val afterRange =
                filterEnd != null && (point.effectiveTimeMillis > filterEnd || point.observedAt > filterEnd)
            if (!beforeRange && !afterRange) {
                // The tracker receives the raw record, not the parsed candidate.
                tracker.addRaw(raw)
            }
        }
        return tracker.buildResult()
    }
}
