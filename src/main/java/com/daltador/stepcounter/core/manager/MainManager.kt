/*
 * Holds the process-wide recording state of the step counter and driving recorder in one
 * singleton, and turns recorded pipe-separated location rows into distances, endpoints and upload
 * records. Rows enter through appendRawRow, which adds them to rawRows and to the endpoint
 * tracker. calcDistance runs analyzeTrackDistance over rawRows behind a time-based cache.
 * updateUploadBean then copies that distance, the park list and the tracker's endpoints into the
 * UploadBean kept per journey name. analyzeTrackDistance parses each row with parseTrackPoint,
 * classifies each pair of usable points, then looks for low-speed runs, outlier clusters, a
 * terminal gap, anchor edits and sparse evidence that may be bridged. resetRecordingState clears
 * most of this state between trips; only the distance cache, the time window and rowLock are used
 * with locks here.
 */
package com.daltador.stepcounter.core.manager

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.text.TextUtils
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUtil
import cn.hutool.core.lang.generator.SnowflakeGenerator
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.gyf.cactus.Cactus
import com.daltador.report.pnetwork.bean.GnsBean
import com.daltador.report.pnetwork.bean.ParkingAddress
import com.daltador.stepcounter.core.DrivingManager
import com.daltador.stepcounter.core.algorithm.CoreMotion
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.db.bean.ParkingAddressDb
import com.daltador.stepcounter.db.bean.UploadBean
import com.daltador.stepcounter.utils.FileUtils
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.stepcounter.utils.NetWorkUtils
import com.tencent.bugly.crashreport.CrashReport
import app.constants.OssUploader
import app.storage.StorageRegistry
import java.io.File
import java.security.MessageDigest
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MainManager {
    /**
     * Upload record of the trip in progress; updateUploadBean creates it on first use while
     * driving or finishing, and resetRecordingState sets it back to null.
     */
    @JvmField var currentUpload: UploadBean? = null

    // Latest motion sensor values, in the order of the sensor CSV columns.
    @JvmField var lastGyroX = 0f
    @JvmField var lastGyroY = 0f
    @JvmField var lastGyroZ = 0f
    @JvmField var lastLinearX = 0f
    @JvmField var lastLinearY = 0f
    @JvmField var lastLinearZ = 0f
    @JvmField var rotationW = 0f
    @JvmField var rotationX = 0f
    @JvmField var rotationY = 0f
    @JvmField var rotationZ = 0f

    /** Magnitude of the latest linear acceleration. */
    val accelTotal: Float
        get() = kotlin.math.sqrt(lastLinearX * lastLinearX + lastLinearY * lastLinearY + lastLinearZ * lastLinearZ)

    @JvmField var routeRecording = false
    @JvmField var lastMotionTimeMs = 0L
    @JvmField var uploading = false
    @JvmField var ossClient: OSSClient? = null
    @JvmField var lastLocation: AMapLocation? = null
    @JvmField var locationStarted = false
    @JvmField var lastLocationTimeMs = 0L
    @JvmField var lastFixTimeMs = 0L
    @JvmField var lastGpsTimeMs = 0L
    @JvmField var stationaryCount = 0
    @JvmField var lastStepTimeMs = 0L
    @JvmField var lastSensorTimeMs = 0L
    @JvmField var sensorStarted = false
    @JvmField var startTimeMs = 0L
    @JvmField var endTimeMs = 0L
    @JvmField var lastJourneyTimeMs = 0L
    @JvmField var sensorManager: SensorManager? = null
    @JvmField var currentSensorFile: File? = null
    @JvmField var uploadRetryCount = 0
    @JvmField var parkingAddresses: List<ParkingAddress>? = null
    @JvmField var drivingManager: DrivingManager? = null
    @JvmField var lastStepCount = 0L
    @JvmField var averageSpeed = 0f
    @JvmField var lastUploadTimeMs = 0L
    @JvmField var lastSaveTimeMs = 0L
    @JvmField var stationary = false
    @JvmField var locationOption: AMapLocationClientOption? = null
    @JvmField var stationaryStartMs = 0L
    @JvmField var lastMovingTimeMs = 0L
    @JvmField var lastDistanceTimeMs = 0L
    @JvmField var lastWriteTimeMs = 0L
    @JvmField var lastReportTimeMs = 0L
    @JvmField var lastSyncTimeMs = 0L
    /**
     * setDrivingState also stores this flag under "is_driving" and logs changes; updateUploadBean
     * does nothing while it is false unless a trip is finishing.
     */
    @JvmField var isDriving = false
    @JvmField var lastCheckTimeMs = 0L
    @JvmField var lastNotifyTimeMs = 0L
    @JvmField var lastParkTimeMs = 0L
    @JvmField var lastCacheTimeMs = 0L
    @JvmField var paused = false
    @JvmField var lastRowTimeMs = 0L

    @JvmField val snowflake = SnowflakeGenerator()
    @JvmField var autoStopSeconds = 180
    @JvmField var stepCountBase = -1
    @JvmField var currentJourneyId = ""
    @JvmField val gson = GsonUtils.gson
    @JvmField var lastRecordedRow = ""
    @JvmField var recordMode = 1
    /**
     * Emptied, together with the other route histories, by clearRouteBuffers.
     */
    @JvmField val satelliteHistory = LinkedList<Int>()
    /**
     * Keyed by the stored "journey_way_name"; updateUploadBean puts the currentUpload bean here on
     * each call, so the current journey's entry is that same object.
     */
    @JvmField val uploadsByJourney = LinkedHashMap<String, UploadBean>()
    /**
     * Fed every appended row; a fresh tracker replaces it when the first row of a trip arrives and
     * on reset, so its endpoints come only from the current rows.
     */
    @JvmField var endpointTracker = PositionSelector.BestFixTracker()
    @JvmField var speedSamples = CopyOnWriteArrayList<Float>()
    @JvmField val stateHistory = CopyOnWriteArrayList<Int>()
    @JvmField var motionHistory = CopyOnWriteArrayList<Int>()
    @JvmField var pendingFiles = ArrayList<String>()
    @JvmField var routePoints = LinkedList<LatLng>()
    @JvmField var routeSpeeds = LinkedList<Float>()
    @JvmField var journeyIntervalMs = 1_000L
    /**
     * Pipe-separated location rows of the current trip, in append order; the source for
     * calcDistance, the endpoint tracker's input and the local journey text file.
     */
    @JvmField var rawRows = ArrayList<String>()
    /**
     * Lock object for rawRowBuffer; snapshotPendingRows copies the buffer while holding it.
     */
    @JvmField val rowLock = Any()
    @JvmField var rawRowBuffer = ArrayList<String>()
    @JvmField var sensorJourneyName = ""

    /**
     * Holds 20 names, starting with the timestamp and ending with stable_time.
     */
    @JvmField val sensorFieldNames = listOf(      // Column names of the sensor CSV.
        "timestamp",
        "typeGyroscopeX", "typeGyroscopeY", "typeGyroscopeZ",
        "linearAccelerationX", "linearAccelerationY", "linearAccelerationZ",
        "rotationVectorW", "rotationVectorX", "rotationVectorY", "rotationVectorZ",
        "direction", "speed", "time", "w", "wxy", "ax", "ay", "az", "stable_time"
    )

    @JvmField var journeyStartTime = ""
    @JvmField var journeyEndTime = ""
    @JvmField var directionHistory = CopyOnWriteArrayList<Int>()
    @JvmField var accelerationHistory = CopyOnWriteArrayList<Int>()
    @JvmField var gnssSamples = ArrayList<GnsBean>()
    /**
     * Callers lock this object before touching its fields, as calcDistance and resetRecordingState
     * both do.
     */
    @JvmField val distanceCache = DistanceCache()
    /**
     * Locked and cleared by resetRecordingState in the same way as distanceCache.
     */
    @JvmField val timeWindow = TrackTimeWindow()
    @JvmField val uploadStates = LinkedHashMap<String, Any?>()
    /**
     * Concurrent map, so it can be written from several threads; resetRecordingState empties it.
     */
    @JvmField var uploadedFlags = ConcurrentHashMap<String, Boolean>()
    @JvmField val parkList = CopyOnWriteArrayList<ParkingAddressDb>()

    // Recording-engine state read and written by DrivingManager, HandleTimerAction, the step
    // handler and the diagnostics.
    @JvmField var lowPowerMode = false
    /** Snapshots of the old screens' journey map cards, by journey id, so a card shows the image instead of a live map. */
    @JvmField val mapSnapshots = HashMap<Int?, android.graphics.Bitmap?>()
    /** How the current journey was started: "sensor", "fence", "bluetooth", "distance", "force". */
    @JvmField var journeyWayName = ""
    /** The location interval in seconds the client was last started with (1 while recording). */
    @JvmField var minIntervalMs = 0L
    @JvmField var clickStarted = false
    @JvmField var lastTimerTimeMs = 0L
    /** Milliseconds the motion filter has seen the driving condition without a break. */
    @JvmField var stateCode = 0
    /** Step-counter totals, sensor step totals and per-second step activity of the current trip. */
    @JvmField val mStepList = CopyOnWriteArrayList<Int>()
    @JvmField val mSensorStepList = CopyOnWriteArrayList<Int>()
    @JvmField val mSensorActivityList = CopyOnWriteArrayList<Int>()
    /** 0 asks for the high-rate recording mode that keeps a wake lock. */
    @JvmField var sampleRate = 0
    @JvmField var gpsFirstUntilMs = 0L
    /** The source that last (re)started the location client. */
    @JvmField var lastIndex = 0
    @JvmField var stepCount = 0
    @JvmField var lastRawRowTime = 0L
    /** Name of the Bluetooth device connected last, "" after it disconnects. */
    @JvmField var lastRawRow = ""
    @JvmField var gpsBadSinceMs = 0L
    @JvmField var wakeLockRequested = false
    @JvmField var recoveryCount = 0
    @JvmField var recoveryDeadline = 0L
    @JvmField var lastRecoveryTime = 0L
    @JvmField var lastGapTime = 0L
    @JvmField var lastWakeTime = 0L
    @JvmField var lastActivityTime = 0L
    @JvmField var activityTag = ""
    @JvmField var lastSensorCheckTime = 0L
    @JvmField var lastSensorDataTime = 0L
    @JvmField var sensorStartTime = 0L
    @JvmField var lastStepCheckTime = 0L
    @JvmField var lastRecordTime = 0L
    @JvmField var pendingDetectionTime = 0L
    @JvmField var lastDetectionTime = 0L
    @JvmField var lastSensorStartMs = 0L
    @JvmField var lastUpdateTimeMs = 0L
    @JvmField var lastRecreateTimeMs = 0L
    @JvmField var hasValidFix = false
    @JvmField val distanceTriggerKeys = HashSet<String>()
    @JvmField var batteryLevel = 0f
    @JvmField var locationSampleTimeMs = 0L
    @JvmField var sensorSampleTimeMs = 0L
    @JvmField var lastMotionCallbackMs = 0L
    @JvmField var lastAccuracyTimeMs = 0L
    @JvmField var angleLimit = 180
    @JvmField var locationRequestTimeMs = 0L
    @JvmField var voiceMuted = false
    @JvmField var journeyEnded = false
    @JvmField var hasSpeed = false
    @JvmField var lastSpeed = 0f
    @JvmField var sensorsReady = false
    @JvmField var lastSensorRecordTime = 0L
    /** When the step handler last stored a step snapshot. */
    @JvmField var stopRecord = 0L
    @JvmField var forceStepRecord = false
    @JvmField val companionRouteIndexesA = ArrayList<Int>()
    @JvmField val companionRouteIndexesB = ArrayList<Int>()
    @JvmField val cachedUploadFile = ArrayList<String>()
    @JvmField val pendingCandidates = ArrayList<String>()
    @JvmField val companionRawRows = ArrayList<String>()
    /** Journey starts counted per fence centre, for the debug console. */
    @JvmField val rowsByKey = LinkedHashMap<LatLng, Int>()

    /**
     * Clears the samples the end-of-trip checks read, so the trip that was just ended cannot end
     * again on the next tick.
     */
    fun test() {
        // Only the four sample lists are emptied; rawRows, the endpoint tracker and the distance
        // cache keep their state.
        speedSamples.clear()
        mStepList.clear()
        mSensorStepList.clear()
        mSensorActivityList.clear()
    }

    /**
     * Drops the fixes gathered before a start request, so the start check judges the fixes of the
     * 1 s location interval that follows.
     */
    fun prepareJourneyStart() {
        gnssSamples.clear()
        speedSamples.clear()
    }

    /**
     * Returns epoch milliseconds of a hutool date-time string, or null for null, blank or
     * unparsable text. Parse failures are swallowed by runCatching instead of being thrown, and
     * callers treat null as an unknown trip time.
     */
    fun parseTimeMs(value: String?): Long? {
        if (value == null || value.isBlank()) return null
        return runCatching { DateUtil.parseDateTime(value).time }.getOrNull()
    }

    /**
     * Fields are 0 latitude, 1 longitude, 2 time in ms, 3 km/h, 4 bearing, 6 GPS status, 7
     * "level"-prefixed trust and 8 satellites. The result is null when there are fewer than 9
     * fields or the coordinates fail to parse or are rejected by GeoMath.isValid.
     */
    fun parseTrackPoint(raw: String): TrackPoint? {
        // Splits on the literal pipe; fields 0–8 are required, and later fields are read with
        // getOrNull because older rows stop earlier.
        val parts = raw.split("|")
        if (parts.size < 9) return null
        val latitude = parts[0].toDoubleOrNull() ?: return null
        val longitude = parts[1].toDoubleOrNull() ?: return null
        if (!GeoMath.isValid(latitude, longitude)) return null
        // A missing or bad time becomes 0, which then fails every check below that needs a
        // positive time. A bad speed becomes 0 km/h and a bad satellite count becomes 0.
        val timestamp = parts[2].toLongOrNull() ?: 0L
        val speedKmh = parts[3].toFloatOrNull() ?: 0f
        val gpsStatus = parts[6]
        // Null unless field 7 is "level" followed by an integer; for example "level1" gives 1 and
        // "high" gives null.
        val trustedLevel = parts[7].removePrefix("level").toIntOrNull()
        val satelliteCount = parts[8].toIntOrNull() ?: 0

        // Rows of the 19-column format are trusted; newer rows need a fresh, accurate fix.
        val speedValid = parts.getOrNull(3)?.toDoubleOrNull()?.isFinite() == true
        // A negative satellite count makes the row unfit as route evidence, although parsing still
        // succeeds.
        val satellitesValid = parts.getOrNull(8)?.toIntOrNull()?.let { it >= 0 } == true
        val routeEvidenceAllowed = if (speedValid && satellitesValid) {
            if (parts.size == 19) {
                true
            } else if (parts.getOrNull(19) == "endpoint_v1" &&
                parts.getOrNull(23) == "0" &&
                parts.getOrNull(24) == "false" &&
                parts.getOrNull(22) in listOf("1", "2", "5", "6")
            ) {
                // Newer rows need field 19 "endpoint_v1", 23 "0", 24 "false" and a location type
                // in field 22 of 1, 2, 5 or 6, then an accuracy of 0–100 m and a fix at most 10 s
                // older than the row. Example: row time 50_000 with fix 43_000 gives 7_000 and
                // passes; fix 51_000 gives −1_000 and fails.
                val accuracy = parts.getOrNull(20)?.toDoubleOrNull()
                val fixAt = parts.getOrNull(21)?.toLongOrNull()
                accuracy != null && fixAt != null &&
                    accuracy > 0.0 && accuracy <= 100.0 && fixAt > 0L &&
                    (timestamp - fixAt) in 0L..10_000L
            } else {
                false
            }
        } else {
            false
        }

        // A continuous GNSS point needs a positive time and 10–130 km/h. It also needs "gnsgood",
        // trusted level 1, at least 8 satellites, "true" in field 9 and a bearing in [0, 360).
        val continuousGnssPoint = run gnss@{
            if (timestamp <= 0L || speedKmh !in 10f..130f || gpsStatus != "gnsgood" ||
                trustedLevel != 1 || satelliteCount < 8 || parts.getOrNull(9) != "true"
            ) {
                return@gnss null
            }
            // The bearing must parse and lie in [0, 360); exactly 360.0 is rejected.
            val bearing = parts[4].toDoubleOrNull() ?: return@gnss null
            if (bearing < 0.0 || bearing >= 360.0) return@gnss null
            // For 19-column rows, field 16 must be "1", and the row time also serves as the fix
            // time.
            val fixAt = if (parts.size == 19) {
                if (parts[16] != "1") return@gnss null
                timestamp
            } else {
                // Newer rows face stricter rules than route evidence: location type exactly 1,
                // field 24 anything but "true", field 25 anything but "false", accuracy up to 30 m
                // and a fix at most 5 s old.
                if (parts.getOrNull(19) != "endpoint_v1" ||
                    parts.getOrNull(22) != "1" ||
                    parts.getOrNull(23) != "0" ||
                    parts.getOrNull(24) == "true" ||
                    parts.getOrNull(25) == "false"
                ) {
                    return@gnss null
                }
                val accuracy = parts.getOrNull(20)?.toDoubleOrNull() ?: return@gnss null
                val fix = parts.getOrNull(21)?.toLongOrNull() ?: return@gnss null
                if (!(accuracy > 0.0) || !(accuracy <= 30.0) || fix <= 0L) return@gnss null
                if ((timestamp - fix) !in 0L..5_000L) return@gnss null
                fix
            }
            // The GeoPoint keeps the row time and the fix time apart, with speed in km/h and the
            // bearing in degrees.
            GeoMath.GeoPoint(latitude, longitude, timestamp, fixAt, speedKmh.toDouble(), bearing)
        }

        // A point is returned even when both evidence checks fail; analyzeTrackDistance uses the
        // two flags and isUsableTrackPoint to decide what the point counts for.
        return TrackPoint(
            latitude, longitude, timestamp, speedKmh, satelliteCount, gpsStatus,
            trustedLevel, continuousGnssPoint, routeEvidenceAllowed,
        )
    }

    fun appendRawRow(raw: String) {
        // The tracker is replaced only while rawRows is empty, so a new trip must start with
        // rawRows cleared, as resetRecordingState does, or the previous trip's endpoint state
        // carries over.
        if (rawRows.isEmpty()) {
            endpointTracker = PositionSelector.BestFixTracker()
        }
        rawRows.add(raw)
        endpointTracker.addRaw(raw)
    }

    /**
     * Builds a diagnostic map of how a trip's start and end were chosen from its raw rows, and
     * changes no state. It counts rows by format, keeps the first and last rows with valid
     * coordinates as observed endpoints, asks PointParser.filterRecords for the selected ones, and
     * keeps those only inside the trip window. The end time gets 999 ms of slack so that a time
     * with whole-second precision covers its full second.
     */
    fun endpointRecoverySummary(rows: List<String>, startTime: String, endTime: String): Map<String, Any?> {
        val startMs = parseTimeMs(startTime)
        val endMs = parseTimeMs(endTime)?.plus(999L)
        var legacyCount = 0
        var unknownCount = 0
        var modernCount = 0
        var observedStart: Map<String, Any?>? = null
        var observedEnd: Map<String, Any?>? = null
        for (row in rows) {
            val parts = row.trim().split('|')
            // The legacy format is tried first, so a row that both parsers accept counts as legacy
            // and never as modern.
            if (PointParser.parseLegacyPoint(row) != null) {
                legacyCount++
            } else if (PointParser.parsePoint(row) != null) {
                modernCount++
            } else {
                unknownCount++
            }
            val latitude = parts.getOrNull(0)?.toDoubleOrNull()
            val longitude = parts.getOrNull(1)?.toDoubleOrNull()
            val observedAt = parts.getOrNull(2)?.toLongOrNull()
            // Observed evidence needs only a positive time and valid coordinates; GPS status,
            // trust and satellites are reported but not checked.
            if (latitude != null && longitude != null && observedAt != null && observedAt > 0L &&
                GeoMath.isValid(latitude, longitude)
            ) {
                val evidence = mutableMapOf<String, Any?>(
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "observedAt" to observedAt,
                    "coordinateSystem" to "gcj02",
                    "source" to "recorded_track_candidate",
                    "gpsStatus" to parts.getOrNull(6),
                    "trustedLevel" to parts.getOrNull(7),
                    "satellites" to parts.getOrNull(8)?.toIntOrNull(),
                    "accuracyMeters" to parts.getOrNull(20)?.toDoubleOrNull()?.takeIf { it.isFinite() && it > 0.0 },
                    "fixAt" to parts.getOrNull(21)?.toLongOrNull()?.takeIf { it > 0L },
                    "locationType" to parts.getOrNull(22)?.toIntOrNull(),
                    "errorCode" to parts.getOrNull(23)?.toIntOrNull(),
                    "acceptedForUpload" to false,
                )
                // The first qualifying row becomes observedStart and each later one overwrites
                // observedEnd, so with a single good row both refer to the same map.
                if (observedStart == null) {
                    observedStart = evidence
                }
                observedEnd = evidence
            }
        }

        // The selection is always computed, even with null times, so the reject reasons below can
        // tell "nothing selectable" apart from "selected but outside the window".
        val selection = PointParser.filterRecords(rows.asSequence(), startMs, endMs)
        // Only endpoints whose time lies inside the trip window are kept.
        val windowed = if (startMs != null && endMs != null) {
            // A non-positive start time or an end before the start drops both endpoints.
            if (startMs > 0L && endMs >= startMs) {
                // An endpoint is kept only when both its observed time and its effective time fall
                // inside the slacked window; either one outside drops it.
                val start = selection.start?.takeIf {
                    it.observedAt in startMs..endMs && it.effectiveTimeMillis in startMs..endMs
                }
                val end = selection.end?.takeIf {
                    it.observedAt in startMs..endMs && it.effectiveTimeMillis in startMs..endMs
                }
                PointParser.Selection(start, end, false)
            } else {
                PointParser.Selection(null, null, true)
            }
        } else if (startMs != null) {
            PointParser.Selection(selection.start, null, false)
        } else {
            PointParser.Selection(null, null, true)
        }

        // The offsets are measured inward from the window edges. Example: a start at 10:00:00 and
        // a chosen start point 4 s later give startOffsetMs 4000. An end of 10:20:00 is slacked to
        // 10:20:00.999, so a chosen end at 10:20:00.500 gives endOffsetMs 499. The upload-block
        // flag is the literal false.
        return mapOf(
            "recoverySchemaVersion" to "journey_endpoints_v2_20261106",
            "coordinateSystem" to "gcj02",
            "rawPointCount" to rows.size,
            "legacyPointCount" to legacyCount,
            "modernPointCount" to modernCount,
            "unknownPointCount" to unknownCount,
            "observedStart" to observedStart,
            "observedEnd" to observedEnd,
            "selectedStart" to windowed.start?.let { EndpointSummary.toMap(it) },
            "selectedEnd" to windowed.end?.let { EndpointSummary.toMap(it) },
            "endpointSelectionComplete" to windowed.isValidSpan,
            "endpointQualityBlocksUpload" to false,
            "startReliable" to windowed.start?.endpointReliable,
            "endReliable" to windowed.end?.endpointReliable,
            "startSelectionReason" to windowed.start?.endpointReason,
            "endSelectionReason" to windowed.end?.endpointReason,
            "startOffsetMs" to startMs?.let { tripStart -> windowed.start?.let { it.effectiveTimeMillis - tripStart } },
            "endOffsetMs" to endMs?.let { tripEnd -> windowed.end?.let { tripEnd - it.effectiveTimeMillis } },
            "startRejectReason" to when {
                // Reasons are checked in order, so the first missing prerequisite wins: no trip
                // time, then no valid coordinate at all, then no quality selection, otherwise the
                // selection fell outside the window.
                windowed.start != null -> null
                startMs == null -> "missing_trip_start_time"
                observedStart == null -> "no_valid_coordinate_evidence"
                selection.start == null -> "gps_quality_schema_or_continuity_unconfirmed"
                else -> "start_outside_trip_time_window"
            },
            "endRejectReason" to when {
                // A missing start time also reports the end as missing_trip_end_time, because the
                // window needs both times.
                windowed.end != null -> null
                startMs == null || endMs == null -> "missing_trip_end_time"
                observedEnd == null -> "no_valid_coordinate_evidence"
                selection.end == null -> "gps_quality_schema_or_continuity_unconfirmed"
                else -> "end_outside_trip_time_window"
            },
        )
    }

    fun resetRecordingState(reason: String) {
        val session = RecordingDiagnostics.currentJourney()
        // The same random resetId goes into both the requested and the completed event, so the two
        // log entries can be paired. When the caller gave no reason, its code location becomes the
        // reason.
        val resetId = UUID.randomUUID().toString()
        val caller = RecordingDiagnostics.callerLocation()
        val details = mapOf(
            "resetId" to resetId,
            "resetReason" to (if (reason == "caller_not_specified") caller else reason),
            "caller" to caller,
        )
        RecordingDiagnostics.record("recording_state_reset_requested", session, details, true)
        // Goes through setDrivingState so the stored "is_driving" flag and the change event follow
        // the new value.
        setDrivingState(false)
        // Each cache is cleared under its own lock, matching how calcDistance locks distanceCache
        // while reading it.
        synchronized(distanceCache) {
            distanceCache.journeyName = null
            distanceCache.computedAt = null
            distanceCache.distanceMeters = 0.0
        }
        synchronized(timeWindow) {
            timeWindow.journeyName = null
            timeWindow.lastCallbackMs = 0L
            timeWindow.maxGapMs = 0L
        }
        journeyStartTime = ""
        journeyEndTime = ""
        speedSamples.clear()
        routeSpeeds.clear()
        rawRows.clear()
        // Replaced at the same time as rawRows is cleared, keeping the tracker's input equal to
        // rawRows for appendRawRow.
        endpointTracker = PositionSelector.BestFixTracker()
        gnssSamples.clear()
        uploadedFlags.clear()
        parkList.clear()
        currentUpload = null
        lastLocationTimeMs = 0L
        lastFixTimeMs = 0L
        lastDistanceTimeMs = 0L
        clearRouteBuffers()
        RecordingDiagnostics.record("recording_state_reset_completed", session, details)
    }

    /**
     * Lets Java call MainManager.resetRecordingState() statically; the marker reason makes the
     * caller location the logged reason.
     */
    @JvmStatic
    fun resetRecordingState() {
        resetRecordingState("caller_not_specified")
    }

    fun updateUploadBean(finished: Boolean) {
        if (isDriving || finished) {
            // The first call of a trip creates the bean with the journey start time, mapType 1,
            // and a track URL made of the remote base path, the stored journey way name and
            // ".txt".
            if (currentUpload == null) {
                currentUpload = UploadBean()
                currentUpload?.startTime = journeyStartTime
                currentUpload?.mapType = 1
                val wayName = StorageRegistry.getStorage("driving").getString("journey_way_name", "")
                currentUpload?.wayUrl = getRemoteBaseUrl() + (wayName ?: "") + ".txt"
            }
            // calcDistance(false) may return a cached value that is up to the cache refresh
            // interval old.
            val distance = calcDistance(false)
            val bean = currentUpload
            if (bean != null) {
                bean.parkList = parkList
                bean.distance = distance
                // Endpoints come from the tracker's current result; applyEndpointSelection clears
                // startingPoint and endPoint on every call.
                applyEndpointSelection(bean, endpointTracker.buildResult())
                // The bean falls back to the current time when no trip start time was set before.
                if (TextUtils.isEmpty(bean.startTime)) {
                    bean.startTime = DateTime.now().toStringDefaultTimeZone()
                }
                // Only a finishing call stamps the end time, into both journeyEndTime and the
                // bean. Otherwise the end time is blanked and the end location just set by
                // applyEndpointSelection is nulled, so a running trip carries no end.
                if (finished) {
                    val now = DateTime.now().toStringDefaultTimeZone()
                    journeyEndTime = now
                    bean.endTime = now
                } else {
                    bean.endTime = ""
                    bean.endLocation = null
                }
                // The bean is filed under the stored way name read again here, so a way name
                // changed mid-trip files the same bean under a second key.
                val journeyName = StorageRegistry.getStorage("driving").getString("journey_way_name", "")
                uploadsByJourney[journeyName ?: ""] = bean
            }
        }
    }

    /**
     * The flag is stored on every call; the diagnostic event is logged only when the value
     * actually changes, so repeated calls with the same value stay quiet.
     */
    fun setDrivingState(driving: Boolean) {
        val previous = isDriving
        isDriving = driving
        StorageRegistry.getStorage("driving").putBoolean("is_driving", driving)
        if (previous != driving) {
            RecordingDiagnostics.record(
                "driving_state_changed",
                values = mapOf(
                    "previousDriving" to previous,
                    "newDriving" to driving,
                    "caller" to RecordingDiagnostics.callerLocation(),
                ),
            )
        }
    }

    /**
     * Prepares the local track text file of a journey and returns true when one is ready. With
     * fromDb false it writes the in-memory rows. Otherwise it merges the database rows of a
     * finished journey of the current user with any existing file, backing up the old file first.
     */
    suspend fun writeJourneyOssFile(fromDb: Boolean, fileName: String, userId: Int): Boolean {
        if (!fromDb) {
            var written = false
            val content = rawRows.joinToString()
            if (!TextUtils.isEmpty(content)) {
                // Writes the joined in-memory rows to "<fileName>.txt"; an empty row list writes
                // nothing, reports an exception to the crash reporter and returns false.
                FileUtils.writeFile(content, "$fileName.txt")
                written = true
            } else {
                CrashReport.postCatchedException(Exception("local journey points is empty,$fileName"))
            }
            return written
        }
        // Only journeys of the stored user id are handled; any other id returns false and touches
        // no file.
        if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) != userId) {
            return false
        }
        val journey = DBJourneyHelper.getJourneys(userId).firstOrNull { it.fileName == fileName } ?: return false
        // A journey without an end time is still open, so no file is prepared for it.
        if (journey.endTime.isBlank()) return false
        // Returns false when no files directory can be obtained.
        val filesDir = Cactus.h.a().c?.filesDir ?: return false

        val savedRows = journey.trip
        // resolveSafeFile maps the name to a file under filesDir; a missing file reads as empty
        // bytes and yields no existing rows.
        val file = CachedJourneyTrackFile.resolveSafeFile(filesDir, fileName)
        val original = if (file.isFile) file.readBytes() else ByteArray(0)
        val existingRows = CachedJourneyTrackFile.rows(String(original, Charsets.UTF_8))
        val dbRows = ArrayList<String>()
        var mergedRows: List<String> = dbRows
        // Each saved trip string may hold several rows; CachedJourneyTrackFile.rows splits them,
        // and they are collected in saved order.
        for (row in savedRows) {
            dbRows.addAll(CachedJourneyTrackFile.rows(row))
        }

        // There are four outcomes. No database rows with an existing file keeps the file; no rows
        // anywhere gives null and false; a file that already holds every database row is kept
        // unchanged; otherwise the rows are merged and the file rewritten.
        val prepared = if (dbRows.isEmpty()) {
            if (existingRows.isNotEmpty()) {
                CachedJourneyTrackFile.Prepared(file, "existing_txt", existingRows.size, false)
            } else {
                null
            }
        } else {
            val existingSet = existingRows.toHashSet()
            if (existingRows.isNotEmpty() && dbRows.all { it in existingSet }) {
                CachedJourneyTrackFile.Prepared(file, "existing_txt_covers_db", existingRows.size, false)
            } else {
                // mergedRows still refers to dbRows at this point, so dbSet is the set of database
                // rows.
                val dbSet = mergedRows.toHashSet()
                // File rows missing from the database are merged in, duplicates dropped, and
                // everything is sorted by the field 2 time. sortedBy places rows with no parsable
                // time first.
                if (!existingRows.all { it in dbSet }) {
                    mergedRows = (mergedRows + existingRows).toMutableSet().toList()
                        .sortedBy { it.split("|").getOrNull(2)?.toLongOrNull() }
                }
                // Rows are written joined by plain commas, in UTF-8.
                val bytes = mergedRows.joinToString(",").toByteArray(Charsets.UTF_8)
                var backedUp = false
                // A backup is made only when the old file had content; its name includes the
                // SHA-256 of the old bytes, so identical content is backed up once.
                if (original.isNotEmpty()) {
                    // Keep a verified copy of the previous file before it is overwritten.
                    val backupDir = File(file.parentFile, "journey_cache_backups").canonicalFile
                    // require throws if the canonical backup folder resolves outside the track
                    // file's own folder, for example through a symbolic link.
                    require(backupDir.parentFile == file.parentFile)
                    // check throws IllegalStateException when the folder can't be created, and
                    // that exception leaves this function before the track file is touched.
                    check(backupDir.isDirectory || backupDir.mkdirs())
                    val hash = MessageDigest.getInstance("SHA-256").digest(original)
                        .joinToString("") { "%02x".format(it) }
                    var backup = File(backupDir, "$fileName.$hash.txt")
                    // A same-named backup holding different bytes is kept, and this backup gets an
                    // extra random UUID in its name.
                    if (backup.exists() && !backup.readBytes().contentEquals(original)) {
                        backup = File(backupDir, "$fileName.$hash.${UUID.randomUUID()}.txt")
                    }
                    if (!backup.exists()) {
                        CachedJourneyTrackFile.writeAtomically(backup, original)
                    }
                    // The backup is read back and compared byte for byte; a mismatch throws before
                    // the original file is overwritten.
                    check(backup.readBytes().contentEquals(original)) { "Original track backup mismatch" }
                    backedUp = true
                }
                CachedJourneyTrackFile.writeAtomically(file, bytes)
                // "db_and_txt" means file rows were added to the database rows; "db_rows" means
                // the database rows alone were written.
                val source = if (existingRows.any { it !in dbSet }) "db_and_txt" else "db_rows"
                CachedJourneyTrackFile.Prepared(file, source, mergedRows.size, backedUp)
            }
        }
        if (prepared == null) return false

        RecordingDiagnostics.record(
            "cached_journey_track_prepared",
            RecordingDiagnostics.journeyFor(fileName),
            mapOf(
                "trackSource" to prepared.source,
                "preparedPointCount" to prepared.pointCount,
                "originalTxtBackedUp" to prepared.originalBackedUp,
            ),
        )
        return true
    }

    /**
     * Computes a trip's distance in one pass over the rows plus several later passes. Each pair of
     * consecutive usable points gets a TrackSegmentDecision, and only ACCEPTED segments add to the
     * distance. Other segments, along with low-speed runs, outlier clusters, anchor edits and
     * sparse evidence, are returned as bridgeable gap candidates. rawDistance sums every segment
     * regardless of its decision.
     */
    fun analyzeTrackDistance(trips: Sequence<String>): TrackDistanceAnalysis {
        val bridgeableGaps = ArrayList<BridgeableGapSegment>()
        val decisions = ArrayList<TrackSegmentDecision>()
        val points = ArrayList<TrackPoint>()
        val gnssAccumulator = GeoMath.SpeedTrack()
        val routeEvidence = ArrayList<TrackEvaluator.TrackPoint?>()
        var rawDistance = 0.0
        var firstPoint: TrackPoint? = null
        var previous: TrackPoint? = null
        var lastPoint: TrackPoint? = null

        for (row in trips) {
            val point = parseTrackPoint(row)
            // Every row, including unparsable ones, adds one entry to the accumulator and to
            // routeEvidence, null where parsing or the route-evidence rules failed, so
            // routeEvidence keeps one entry per row.
            gnssAccumulator.addPoint(point?.continuousGnssPoint)
            routeEvidence.add(
                point?.takeIf { it.routeEvidenceAllowed }?.let {
                    TrackEvaluator.TrackPoint(
                        it.latitude, it.longitude, it.timestamp, it.satelliteCount,
                        it.gpsStatus, it.trustedLevel, it.speedKmh.toDouble(),
                    )
                }
            )
            // Unusable points are skipped and do not become the previous point, so the next
            // segment spans across them.
            if (isUsableTrackPoint(point) && point != null) {
                if (firstPoint == null) {
                    firstPoint = point
                }
                points.add(point)
                val prev = previous
                if (prev != null) {
                    val distance = AMapUtils.calculateLineDistance(
                        LatLng(prev.latitude, prev.longitude),
                        LatLng(point.latitude, point.longitude),
                    )
                    // Duration is 0 when a time is missing or runs backwards; with zero duration
                    // the allowed distance stays at its 80 m floor.
                    val durationMs = if (prev.timestamp > 0L && point.timestamp > prev.timestamp) {
                        point.timestamp - prev.timestamp
                    } else {
                        0L
                    }
                    // A zero-length hop is accepted with 0 m.
                    val decision = if (distance <= 0f) {
                        TrackSegmentDecision(prev, point, distance, durationMs, TrackSegmentReason.ACCEPTED, 0.0)
                    } else {
                        val maxSpeed = maxOf(prev.speedKmh, point.speedKmh)
                        // When both points are under 10 km/h and less than 4 min apart, the hop
                        // counts as drift with 0 m. This test runs before the 2 min gap test, so a
                        // slow 3 min hop is LOW_SPEED and not a gap.
                        if (maxSpeed < 10f && durationMs < 240_000L) {
                            TrackSegmentDecision(prev, point, distance, durationMs, TrackSegmentReason.LOW_SPEED)
                        } else if (durationMs > 120_000L) {
                            val shortGap = durationMs > 120_000L && durationMs < 240_000L &&
                                !(distance > 15_000f) && !(maxSpeed < 10f) &&
                                (distance / (durationMs / 1000f) * 3.6f) in 5f..130f
                            if (shortGap) {
                                TrackSegmentDecision(prev, point, distance, durationMs, TrackSegmentReason.SHORT_GAP)
                            } else {
                                val gapDurationMs = if (prev.timestamp > 0L && point.timestamp > prev.timestamp) {
                                    point.timestamp - prev.timestamp
                                } else {
                                    0L
                                }
                                // A gap of 4 min–8 h implying 5–150 km/h becomes a
                                // long_location_gap candidate; any other gap, including a 2–4 min
                                // one that failed the short-gap test, is DURATION_OVER_LIMIT.
                                val gap = if (gapDurationMs > 120_000L) {
                                    if (gapDurationMs in 240_000L..28_800_000L &&
                                        (distance / (gapDurationMs / 1000f) * 3.6f) in 5f..150f
                                    ) {
                                        BridgeableGapSegment(
                                            prev, point, distance.toDouble(), gapDurationMs,
                                            candidateReason = "long_location_gap",
                                        )
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                                if (gap != null) {
                                    TrackSegmentDecision(
                                        prev, point, distance, durationMs, TrackSegmentReason.BRIDGED_GAP,
                                        bridgeableGap = gap,
                                    )
                                } else {
                                    TrackSegmentDecision(
                                        prev, point, distance, durationMs, TrackSegmentReason.DURATION_OVER_LIMIT,
                                    )
                                }
                            }
                        } else {
                            // Allowed distance grows with the time and the average speed of both points.
                            var allowed = 80f
                            if (durationMs > 0L) {
                                val averageSpeed = (prev.speedKmh + point.speedKmh) / 2f
                                // Example: 10 s at 36 and 54 km/h averages 45 km/h, or 12.5 m/s;
                                // 12.5 × 10 × 1.8 gives 225 m allowed. The result is held between
                                // 80 m and 1500 m.
                                allowed = (durationMs / 1000f * (averageSpeed.coerceAtLeast(0f) / 3.6f) * 1.8f)
                                    .coerceIn(80f, 1500f)
                            }
                            // A longer hop is an outlier: it adds no distance but may join a route
                            // cluster below.
                            if (distance > minOf(allowed, 2000f)) {
                                TrackSegmentDecision(
                                    prev, point, distance, durationMs, TrackSegmentReason.DISTANCE_OUTLIER,
                                )
                            } else {
                                TrackSegmentDecision(
                                    prev, point, distance, durationMs, TrackSegmentReason.ACCEPTED,
                                    distance.toDouble(),
                                )
                            }
                        }
                    }
                    // rawDistance includes outliers, gaps and low-speed hops alike, each at its
                    // measured length.
                    rawDistance += decision.distanceMeters.toDouble().coerceAtLeast(0.0)
                    decisions.add(decision)
                }
                previous = point
                lastPoint = point
            }
        }

        // Runs of low-speed points may still be real driving when the speed metadata is missing.
        val lowSpeedGaps = ArrayList<BridgeableGapSegment>()
        // Index into points where the current run of points under 10 km/h began, or −1 when no run
        // is open.
        var lowSpeedStart = -1
        fun flushLowSpeedRun(endIndex: Int) {
            val start = lowSpeedStart
            // Runs shorter than 2 points are ignored here, and the plausibility test below still
            // needs 6.
            if (start >= 0 && endIndex - start >= 2) {
                val lowSpeedPoints = points.subList(start, endIndex)
                val gap = run lowSpeed@{
                    val first = lowSpeedPoints.firstOrNull() ?: return@lowSpeed null
                    val last = lowSpeedPoints.lastOrNull() ?: return@lowSpeed null
                    if (last.timestamp <= first.timestamp) return@lowSpeed null
                    var maxStepMs = 0L
                    var movingSteps = 0
                    var maxJump = 0.0
                    var pathDistance = 0.0
                    for (index in 1 until lowSpeedPoints.size) {
                        val from = lowSpeedPoints[index - 1]
                        val to = lowSpeedPoints[index]
                        // Any time that does not increase inside the run rejects the whole run.
                        if (to.timestamp <= from.timestamp) return@lowSpeed null
                        maxStepMs = maxOf(maxStepMs, to.timestamp - from.timestamp)
                        var step = AMapUtils.calculateLineDistance(
                            LatLng(from.latitude, from.longitude),
                            LatLng(to.latitude, to.longitude),
                        ).toDouble()
                        if (step < 0.0) {
                            step = 0.0
                        }
                        pathDistance += step
                        maxJump = maxOf(maxJump, step)
                        if (step > 0.0) {
                            movingSteps++
                        }
                    }
                    val direct = AMapUtils.calculateLineDistance(
                        LatLng(first.latitude, first.longitude),
                        LatLng(last.latitude, last.longitude),
                    ).toDouble()
                    // At least 80% of the run must be satellite-less unknown points at 0.5 km/h or
                    // less, which is what marks the speed metadata as missing.
                    val unknownCount = lowSpeedPoints.count { it.speedKmh <= 0.5f && isGnsUnknownPoint(it) }
                    val size = lowSpeedPoints.size
                    val durationMs = last.timestamp - first.timestamp
                    // A plausible run has 6+ points, 3+ moving steps, a span of 30 s–8 h, no step
                    // over 10 s, a path of at least 300 m, a straight line of at least 250 m, and
                    // no hop over 500 m.
                    val plausible = if (size >= 6 && movingSteps >= 3 &&
                        durationMs in 30_000L..28_800_000L &&
                        maxStepMs in 1L..10_000L &&
                        !(pathDistance < 300.0) && !(direct < 250.0) && !(maxJump > 500.0) &&
                        !(unknownCount.toDouble() / size < 0.8)
                    ) {
                        // The path-to-straight ratio must be 0.95–1.5 and both speeds 5–150 km/h.
                        // Example: a 1200 m path and a 1000 m straight line over 120 s give ratio
                        // 1.2, with 36 and 30 km/h, so the run is plausible.
                        val ratio = pathDistance / direct
                        if (ratio in 0.95..1.5) {
                            val hours = durationMs / 3.6E6
                            val pathSpeed = pathDistance / 1000.0 / hours
                            val directSpeed = direct / 1000.0 / hours
                            pathSpeed in 5.0..150.0 && directSpeed in 5.0..150.0
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (!plausible) return@lowSpeed null
                    BridgeableGapSegment(
                        first, last, direct, durationMs,
                        candidateReason = "low_speed_metadata_missing",
                    )
                }
                if (gap != null) {
                    lowSpeedGaps.add(gap)
                }
            }
            lowSpeedStart = -1
        }

        // A point at 10 km/h or more closes the open run; flushLowSpeedRun(index) takes the points
        // from the run start up to, but not including, that index.
        points.forEachIndexed { index, point ->
            if (point.speedKmh < 10f) {
                if (lowSpeedStart < 0) {
                    lowSpeedStart = index
                }
            } else {
                flushLowSpeedRun(index)
            }
        }
        // Closes a run that reaches the last point.
        flushLowSpeedRun(points.size)
        bridgeableGaps.addAll(lowSpeedGaps)

        // Neighbouring outlier or short-gap segments are grouped into one route cluster.
        val clusters = ArrayList<RouteCluster>()
        var clusterStart = -1
        var clusterEnd = -1
        fun flushOutlierCluster() {
            val start = clusterStart
            if (start >= 0) {
                val end = clusterEnd
                if (end >= start) {
                    // Only outlier and short-gap distance counts toward the 1 km threshold;
                    // accepted segments inside the span don't.
                    val outlierDistance = decisions.subList(start, end + 1)
                        .filter {
                            it.reason == TrackSegmentReason.DISTANCE_OUTLIER ||
                                it.reason == TrackSegmentReason.SHORT_GAP
                        }
                        .sumOf { it.distanceMeters.toDouble() }
                    // A kept cluster needs at least 1 km of such distance, a span of 2 min–8 h, a
                    // straight line above 0 and up to 250 km, and 5–150 km/h over the span.
                    val cluster = if (!(outlierDistance < 1000.0)) {
                        val first = decisions[start].start
                        val last = decisions[end].end
                        val durationMs = if (first.timestamp > 0L && last.timestamp > first.timestamp) {
                            last.timestamp - first.timestamp
                        } else {
                            0L
                        }
                        if (durationMs > 120_000L && durationMs <= 28_800_000L) {
                            val direct = AMapUtils.calculateLineDistance(
                                LatLng(first.latitude, first.longitude),
                                LatLng(last.latitude, last.longitude),
                            )
                            if (!(direct <= 0f) && !(direct > 250_000f)) {
                                val speedKmh = direct / (durationMs / 1000f) * 3.6f
                                if (speedKmh in 5f..150f) {
                                    // Accepted distance inside the span is recorded on the
                                    // candidate as retained distance.
                                    val retained = decisions.subList(start, end + 1)
                                        .filter { it.reason == TrackSegmentReason.ACCEPTED }
                                        .sumOf { it.acceptedDistanceMeters }
                                    RouteCluster(
                                        start, end,
                                        BridgeableGapSegment(
                                            first, last, direct.toDouble(), durationMs, retained,
                                            "clustered_track_anomaly",
                                        ),
                                    )
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (cluster != null) {
                        clusters.add(cluster)
                    }
                }
            }
            clusterStart = -1
            clusterEnd = -1
        }

        // An outlier or short-gap segment joins the open cluster unless more than 6 min passed
        // since the end of the previous one. Accepted or other segments in between don't break the
        // cluster.
        decisions.forEachIndexed { index, decision ->
            if (decision.reason == TrackSegmentReason.DISTANCE_OUTLIER ||
                decision.reason == TrackSegmentReason.SHORT_GAP
            ) {
                if (clusterStart < 0) {
                    clusterStart = index
                } else {
                    val previousEnd = decisions[clusterEnd].end.timestamp
                    val pauseMs = if (previousEnd > 0L && decision.start.timestamp > previousEnd) {
                        decision.start.timestamp - previousEnd
                    } else {
                        0L
                    }
                    if (pauseMs > 360_000L) {
                        flushOutlierCluster()
                        clusterStart = index
                    }
                }
                clusterEnd = index
            }
        }
        flushOutlierCluster()

        // Covers every segment index in a kept cluster, including the accepted and other segments
        // between its outliers.
        val clusteredIndexes = clusters.flatMap { it.startIndex..it.endIndex }.toSet()
        bridgeableGaps.addAll(clusters.map { it.bridgeableGap })

        val shortGapDistances = ArrayList<Double>()
        var distanceMeters = 0.0
        // Inside a kept cluster only accepted distance counts; its short gaps and bridged gaps are
        // left to the cluster candidate.
        decisions.forEachIndexed { index, decision ->
            if (index in clusteredIndexes) {
                if (decision.reason == TrackSegmentReason.ACCEPTED) {
                    distanceMeters += decision.acceptedDistanceMeters
                }
            } else {
                when (decision.reason) {
                    TrackSegmentReason.ACCEPTED -> distanceMeters += decision.acceptedDistanceMeters
                    TrackSegmentReason.BRIDGED_GAP -> decision.bridgeableGap?.let { bridgeableGaps.add(it) }
                    TrackSegmentReason.SHORT_GAP -> shortGapDistances.add(decision.distanceMeters.toDouble())
                    else -> Unit
                }
            }
        }
        val shortGapTotal = shortGapDistances.sum()
        // Short gaps outside clusters are added back only when there are one or two of them
        // totalling at most 5 km; three or more, or more distance, add nothing.
        if (shortGapDistances.size in 1..2 && shortGapTotal <= 5_000.0) {
            distanceMeters += shortGapTotal
        }

        val coveragePoints = points.map {
            TrackEvaluator.TrackPoint(
                it.latitude, it.longitude, it.timestamp, it.satelliteCount,
                it.gpsStatus, it.trustedLevel, it.speedKmh.toDouble(),
            )
        }
        // longGap is true only for long_location_gap candidates, which the terminal check below
        // relies on.
        val gapWindows = bridgeableGaps.map {
            GapWindow(it.start.timestamp, it.end.timestamp, it.straightDistanceMeters, it.candidateReason == "long_location_gap")
        }

        // A last long gap that ends in a stationary, satellite-less tail may be recovered as the trip's end.
        val terminalGapIndex: Int? = run terminal@{
            // The check needs 10+ points, 2+ gap windows, a positive first time and strictly
            // increasing times.
            if (coveragePoints.size < 10 || gapWindows.size < 2 || coveragePoints.first().timestamp <= 0L) {
                return@terminal null
            }
            if (coveragePoints.zipWithNext().any { (from, to) -> to.timestamp <= from.timestamp }) {
                return@terminal null
            }
            val tripStart = coveragePoints.first().timestamp
            val tripEnd = coveragePoints.last().timestamp
            val tripDuration = tripEnd - tripStart
            // Keeps long gaps inside the trip that last 4 min–8 h at 5–150 km/h. metres × 3600 /
            // ms gives km/h: for example 10_000 m over 600_000 ms is 60 km/h.
            val longGaps = gapWindows.withIndex().filter { (_, gap) ->
                val duration = gap.endMs - gap.startMs
                gap.longGap && gap.startMs >= tripStart && gap.endMs <= tripEnd &&
                    duration in 240_000L..28_800_000L &&
                    (gap.distanceMeters * 3600 / duration) in 5.0..150.0
            }.sortedBy { it.value.startMs }
            // At least two long gaps, none overlapping the next, must together cover 80% or more
            // of the trip.
            if (longGaps.size < 2) return@terminal null
            if (longGaps.zipWithNext().any { (from, to) -> from.value.endMs > to.value.startMs }) {
                return@terminal null
            }
            val coveredMs = longGaps.sumOf { it.value.endMs - it.value.startMs }
            if (coveredMs < 0.8 * tripDuration) return@terminal null
            // The latest long gap must last 15 min–2 h and at least half the trip, span 2 km or
            // more, and end within 30 s of the last point.
            val (gapIndex, lastGap) = longGaps.last()
            val lastGapDuration = lastGap.endMs - lastGap.startMs
            if (lastGapDuration !in 900_000L..7_200_000L || lastGapDuration < tripDuration * 0.5 ||
                lastGap.distanceMeters < 2_000.0 || tripEnd - lastGap.endMs > 30_000L
            ) {
                return@terminal null
            }
            // No other candidate may overlap that gap.
            if (gapWindows.withIndex().any { (index, other) ->
                    index != gapIndex && other.startMs < lastGap.endMs && other.endMs > lastGap.startMs
                }
            ) {
                return@terminal null
            }
            // The point resuming after the gap must sit at index 3 or later and directly follow
            // the gap-start point.
            val resumeIndex = coveragePoints.indexOfFirst { it.timestamp == lastGap.endMs }
            if (resumeIndex < 3) return@terminal null
            if (coveragePoints[resumeIndex - 1].timestamp != lastGap.startMs) return@terminal null
            // The three points up to the gap start must span 1.5–10 s, all be good GNSS with 6+
            // satellites, trust 1 and 10–150 km/h, and imply 5–150 km/h between the first and the
            // last.
            val approach = coveragePoints.subList(resumeIndex - 3, resumeIndex)
            val approachMs = approach.last().timestamp - approach.first().timestamp
            if (approachMs !in 1_500L..10_000L) return@terminal null
            if (!approach.all {
                    it.gpsStatus == "gnsgood" && it.satelliteCount >= 6 && it.trustedLevel == 1 &&
                        it.speedKmh in 10.0..150.0
                }
            ) {
                return@terminal null
            }
            val approachSpeed =
                TrackEvaluator.distanceMeters(approach.first(), approach.last()) * 3600 / approachMs
            if (approachSpeed !in 5.0..150.0) return@terminal null
            // The tail from the resume point must start and end with satellite-less unknown
            // points, hold 5 or more of them spanning at least 8 s, and keep every point at 0–5
            // km/h within 80 m of the tail start.
            val tail = coveragePoints.subList(resumeIndex, coveragePoints.size)
            val tailStart = tail.first()
            val unknownTail = tail.filter {
                it.trustedLevel == 1 && it.gpsStatus == "gnsunknown" && it.satelliteCount == 0
            }
            if (unknownTail.size >= 5 && unknownTail.first() == tailStart && unknownTail.last() == tail.last() &&
                unknownTail.last().timestamp - tailStart.timestamp >= 8_000L
            ) {
                if (tail.any {
                        it.speedKmh !in 0.0..5.0 || TrackEvaluator.distanceMeters(tailStart, it) > 80.0
                    }
                ) {
                    return@terminal null
                }
                return@terminal gapIndex
            }
            null
        }
        if (terminalGapIndex != null) {
            // Only the flag changes; the candidate keeps its place in the list.
            bridgeableGaps[terminalGapIndex] = bridgeableGaps[terminalGapIndex].copy(terminalRecoveryEligible = true)
        }

        // Points are keyed by time, so a later point with an equal time replaces the earlier one.
        // getValue below throws if the policy returns a time missing from this map.
        val pointsByTimestamp = points.associateBy { it.timestamp }
        // The third value is true only for long_location_gap candidates that are not flagged for
        // terminal recovery.
        val anchorGaps = bridgeableGaps.map {
            GapAnchorEvidencePolicy.Gap(
                it.start.timestamp, it.end.timestamp,
                it.candidateReason == "long_location_gap" && !it.terminalRecoveryEligible,
            )
        }
        for (anchor in GapAnchorEvidencePolicy.findAnchorEdits(coveragePoints, anchorGaps)) {
            val anchorStart = pointsByTimestamp.getValue(anchor.startMs)
            val anchorEnd = pointsByTimestamp.getValue(anchor.endMs)
            val planningEnd = pointsByTimestamp.getValue(anchor.anchorEndMs)
            val gapIndex = bridgeableGaps.indexOfFirst {
                it.start.timestamp == anchor.startMs && it.end.timestamp == anchor.endMs
            }
            // An unconfirmed terminal anchor only tags a matching candidate; other modes extend a
            // candidate or create one.
            if (anchor.mode == "unconfirmed_terminal_anchor") {
                if (gapIndex >= 0) {
                    bridgeableGaps[gapIndex] = bridgeableGaps[gapIndex].copy(anchorMode = anchor.mode)
                }
            } else {
                // Accepted distance between the gap end and the anchor end is added as retained
                // distance; the planning distance runs straight from the gap start to the anchor
                // end.
                val retainedAfterGap = decisions.asSequence()
                    .filter { it.start.timestamp >= anchor.endMs && it.end.timestamp <= anchor.anchorEndMs }
                    .sumOf { it.acceptedDistanceMeters }
                val planningDirect = AMapUtils.calculateLineDistance(
                    LatLng(anchorStart.latitude, anchorStart.longitude),
                    LatLng(planningEnd.latitude, planningEnd.longitude),
                ).toDouble()
                // Without a matching candidate, a long_gap_confirmed_anchors candidate is built
                // from the anchor's start and end points.
                val gap = bridgeableGaps.getOrNull(gapIndex) ?: BridgeableGapSegment(
                    anchorStart, anchorEnd,
                    AMapUtils.calculateLineDistance(
                        LatLng(anchorStart.latitude, anchorStart.longitude),
                        LatLng(anchorEnd.latitude, anchorEnd.longitude),
                    ).toDouble(),
                    anchorEnd.timestamp - anchorStart.timestamp,
                    candidateReason = "long_gap_confirmed_anchors",
                )
                val updated = gap.copy(
                    retainedDistanceMeters = gap.retainedDistanceMeters + retainedAfterGap,
                    planningEnd = planningEnd,
                    planningDirectMeters = planningDirect,
                    anchorMode = anchor.mode,
                )
                if (gapIndex >= 0) {
                    bridgeableGaps[gapIndex] = updated
                } else {
                    bridgeableGaps.add(updated)
                }
            }
        }

        // Sparse detection gets the per-row route evidence, the accepted distance so far and the
        // number of candidates found.
        val sparseEvidence = SparseRouteEvidence.detect(routeEvidence, distanceMeters, bridgeableGaps.size)
        if (sparseEvidence != null) {
            val sparseStart = pointsByTimestamp.getValue(sparseEvidence.points.first().timestamp)
            val sparseEnd = pointsByTimestamp.getValue(sparseEvidence.points.last().timestamp)
            bridgeableGaps.add(
                BridgeableGapSegment(
                    sparseStart, sparseEnd, sparseEvidence.directMeters, sparseEvidence.durationMs,
                    candidateReason = "sparse_missing_speed_route",
                    sparseEvidence = sparseEvidence,
                )
            )
        }

        // Continuous GNSS evidence is computed only when no distance was accepted; otherwise an
        // empty Evidence is returned.
        val gnssEvidence = if (distanceMeters == 0.0) {
            gnssAccumulator.evidence()
        } else {
            GeoMath.Evidence()
        }
        val coverageEvidence = TrackEvaluator.coverage(coveragePoints)
        val firstTimestamp = firstPoint?.timestamp ?: 0L
        val lastTimestamp = lastPoint?.timestamp ?: 0L
        val directDistance = if (firstPoint != null && lastPoint != null) {
            AMapUtils.calculateLineDistance(
                LatLng(firstPoint.latitude, firstPoint.longitude),
                LatLng(lastPoint.latitude, lastPoint.longitude),
            ).toDouble()
        } else {
            0.0
        }
        // Sleep-gap evidence takes every BRIDGED_GAP segment, including those inside clusters,
        // with its measured hop length.
        val bridgedSegments = decisions.filter { it.reason == TrackSegmentReason.BRIDGED_GAP }
            .map { TrackEvidence.Gap(it.start.timestamp, it.end.timestamp, it.distanceMeters.toDouble()) }
        val sleepGapEvidence = TrackEvidence.buildEvidence(
            firstTimestamp, lastTimestamp, directDistance, distanceMeters, bridgedSegments,
        )
        return TrackDistanceAnalysis(
            distanceMeters, rawDistance, bridgeableGaps, firstPoint, lastPoint,
            sleepGapEvidence, coverageEvidence, gnssEvidence,
        )
    }

    /**
     * Endpoints rejected by GeoMath.isValid are dropped, and the point fields are always cleared. The
     * result is true only for a complete selection with both ends present.
     */
    fun applyEndpointSelection(bean: UploadBean, selection: PointParser.Selection): Boolean {
        val start = selection.start?.takeIf { GeoMath.isValid(it.latitude, it.longitude) }
        val end = selection.end?.takeIf { GeoMath.isValid(it.latitude, it.longitude) }
        // An endpoint that is missing or fails GeoMath.isValid leaves its location null.
        bean.startingLocation = start?.toLatLngString()
        bean.endLocation = end?.toLatLngString()
        bean.startingPoint = null
        bean.endPoint = null
        return selection.isValidSpan && start != null && end != null
    }

    /**
     * Chooses endpoints for a saved upload record from its rows and notes the choice in its fee
     * remark. Without both start and end times, no endpoint is chosen and both locations are
     * cleared.
     */
    fun applyJourneyEndpoints(data: UploadBean, rows: Sequence<String>): Boolean {
        val startMs = parseTimeMs(data.startTime)
        val endMs = parseTimeMs(data.endTime)
        val selection = if (startMs != null && endMs != null) {
            // The end time gets 999 ms of slack so that a whole-second end time covers its full
            // second.
            PointParser.filterRecords(rows, startMs, endMs + 999L)
        } else {
            PointParser.Selection(null, null, true)
        }
        val complete = applyEndpointSelection(data, selection)
        // The remark without any endpoint line written by an earlier run.
        val originalRemark = (data.feeRemark ?: "").lineSequence()
            .filterNot { it.startsWith("[端点取值]") }
            .joinToString("\n")
        val endWithSlack = endMs?.plus(999L)
        val lines = ArrayList<String>()
        // Offsets are measured inward: the start from the trip start, the end from the slacked
        // end; each is null when the time or the endpoint is missing.
        PositionSelector.appendBoundaryNote(
            lines, "起点", selection.start,
            startMs?.let { tripStart -> selection.start?.let { it.effectiveTimeMillis - tripStart } },
        )
        PositionSelector.appendBoundaryNote(
            lines, "终点", selection.end,
            endWithSlack?.let { tripEnd -> selection.end?.let { tripEnd - it.effectiveTimeMillis } },
        )
        // The notes are joined behind the same marker the filter above strips, so running this
        // again replaces the note instead of stacking a second one.
        val endpointRemark = lines.takeIf { it.isNotEmpty() }?.let { "[端点取值] " + it.joinToString("；") }
        // The combined remark, newline included, must fit 500 characters. Otherwise, or when there
        // is no note, only the original text is kept, or null when it is blank.
        if (endpointRemark != null && endpointRemark.length + originalRemark.length + 1 <= 500) {
            data.feeRemark = listOf(originalRemark, endpointRemark).filter { !it.isBlank() }.joinToString("\n")
            return complete
        }
        data.feeRemark = if (!originalRemark.isBlank()) originalRemark else null
        return complete
    }

    /**
     * A blank name falls back to "driving_sensor_" plus the stored journey id. Characters other
     * than letters, digits, dot, underscore and hyphen become underscores, and the result is
     * lowercased: "Trip 7/A" gives "trip_7_a_sensor.csv", which isSensorCsv matches.
     */
    fun getJourneyCacheFile(context: Context, journeyName: String): File {
        val filesDir = context.filesDir
        val rawName = if (journeyName.isBlank()) {
            "driving_sensor_" + StorageRegistry.getStorage("driving").getLong("journey_id")
        } else {
            journeyName
        }
        val safeName = Regex("[^A-Za-z0-9._-]").replace(rawName, "_").lowercase(Locale.US)
        return File(filesDir, safeName + "_sensor.csv")
    }

    /**
     * Returns the cached distance of rawRows for the current journey name. It recomputes when
     * forced, on a name change, when nothing was computed yet, when elapsedRealtime is below the
     * cached time, or when the refresh interval has passed.
     */
    fun calcDistance(force: Boolean): Double {
        val journeyName = StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: ""
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the refresh age
        // doesn't jump when the user sets the clock.
        val now = SystemClock.elapsedRealtime()
        val calculate: () -> Double = { analyzeTrackDistance(rawRows.asSequence()).distanceWithoutBridgedGapsMeters }
        // The whole analysis runs while this lock is held, so a concurrent caller waits and then
        // reads the fresh value.
        synchronized(distanceCache) {
            if (distanceCache.journeyName != journeyName) {
                synchronized(distanceCache) {
                    distanceCache.computedAt = null
                    distanceCache.distanceMeters = 0.0
                }
                distanceCache.journeyName = journeyName
            }
            val computedAt = distanceCache.computedAt
            // Recalculate on demand, on a new journey or when the cached value is older than the interval.
            if (force || computedAt == null || now < computedAt || now - computedAt >= distanceCache.refreshIntervalMs) {
                val value = calculate()
                // A NaN, infinite or negative result is discarded and the old value returned;
                // computedAt stays unchanged, so the next call retries.
                if (value.isFinite() && value >= 0.0) {
                    distanceCache.distanceMeters = value
                    distanceCache.computedAt = now
                }
            }
            return distanceCache.distanceMeters
        }
    }

    /**
     * Applies the main pass's rules to one segment: 0 for no movement or slow points, null for a
     * gap over 2 min or an outlier, otherwise the metres. The 2 min check runs before the slow
     * check here, so a slow 3 min segment is null here but LOW_SPEED in analyzeTrackDistance.
     */
    fun acceptedSegmentDistance(start: TrackPoint, end: TrackPoint): Double? {
        val distance = AMapUtils.calculateLineDistance(
            LatLng(start.latitude, start.longitude),
            LatLng(end.latitude, end.longitude),
        )
        if (distance <= 0f) return 0.0
        val durationMs = if (start.timestamp > 0L && end.timestamp > start.timestamp) {
            end.timestamp - start.timestamp
        } else {
            0L
        }
        val maxSpeed = maxOf(start.speedKmh, end.speedKmh)
        if (durationMs > 120_000L) return null
        if (maxSpeed < 10f) return 0.0
        var allowed = 80f
        if (durationMs > 0L) {
            val averageSpeed = (start.speedKmh + end.speedKmh) / 2f
            allowed = (durationMs / 1000f * (averageSpeed.coerceAtLeast(0f) / 3.6f) * 1.8f).coerceIn(80f, 1500f)
        }
        if (distance > minOf(allowed, 2000f)) return null
        return distance.toDouble()
    }

    /**
     * Empties the per-trip histories and route points; resetRecordingState calls it last.
     */
    fun clearRouteBuffers() {
        directionHistory.clear()
        accelerationHistory.clear()
        routePoints.clear()
        motionHistory.clear()
        satelliteHistory.clear()
        stateHistory.clear()
    }

    /**
     * The year folder is read from the current date on every call, so a trip that spans the new
     * year gets different prefixes before and after it.
     */
    fun getCachePath(): String = "${DateUtil.date().year()}/cache/"

    fun getAutoPath(): String = "${DateUtil.date().year()}/auto/"

    /**
     * Lists every reason a fix is unfit, and an empty list means none; several reasons can apply
     * at once.
     */
    fun collectLocationIssues(location: AMapLocation?): List<String> {
        if (location == null) {
            return listOf("location_null")
        }
        val issues = ArrayList<String>()
        if (location.errorCode != 0) {
            issues.add("error_code_" + location.errorCode)
        }
        // A 0 in either coordinate counts as zero_coordinate, and the validity check is skipped.
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            if (!GeoMath.isValid(location.latitude, location.longitude)) {
                issues.add("invalid_coordinate_or_zero_offset")
            }
        } else {
            issues.add("zero_coordinate")
        }
        // Fixes reported without satellites skip the trust and satellite checks.
        val satelliteFreeFix = location.gpsAccuracyStatus != 0 && location.satellites == 0 &&
            location.time > 0L && location.latitude != 0.0 && location.longitude != 0.0
        if (!satelliteFreeFix && location.trustedLevel == 4) {
            issues.add("trusted_level_bad")
        }
        val satellites = location.satellites
        // A satellite count of 0–5 is an issue; a negative count is not.
        if (!satelliteFreeFix && satellites in 0..5) {
            issues.add("satellites_below_6")
        }
        val accuracy = location.accuracy
        if (accuracy > 80f) {
            issues.add("accuracy_over_80m")
        }
        // Speed is in m/s, so × 3.6 gives km/h. A fix under 10 km/h needs 50 m accuracy, so a slow
        // fix at 90 m reports both accuracy issues.
        if (location.speed * 3.6f < 10f && accuracy > 50f) {
            issues.add("stationary_accuracy_over_50m")
        }
        return issues
    }

    fun getManualPath(): String = "${DateUtil.date().year()}/manual/"

    fun getRemoteBaseUrl(): String = "https://bucket.example/" + getAutoPath()

    /**
     * Returns a copy taken while holding rowLock, so the caller can iterate it while writers that
     * also lock rowLock keep appending.
     */
    fun snapshotPendingRows(): List<String> = synchronized(rowLock) { rawRowBuffer.toList() }

    fun detectGapIssues(location: AMapLocation?): List<String> {
        val issues = collectLocationIssues(location).toMutableList()
        // Adds a stricter rule on top of collectLocationIssues: a GPS accuracy status of 0 is
        // itself an issue.
        if (location != null && location.gpsAccuracyStatus == 0) {
            issues.add("gps_accuracy_bad")
        }
        return issues
    }

    /**
     * Both isUsableTrackPoint and the low-speed run check use this test.
     */
    fun isGnsUnknownPoint(point: TrackPoint): Boolean {
        return point.gpsStatus == "gnsunknown" && point.satelliteCount == 0 && point.timestamp > 0L
    }

    /**
     * True when a CoreMotion configuration parses from storage and, when a context is available,
     * the accelerometer, rotation-vector and gyroscope sensors all exist. With no context the
     * sensor part passes. The SensorManager is cached on the first call.
     */
    fun isMotionSupported(): Boolean {
        val context = Cactus.h.a().c
        val sensorsReady: Boolean
        if (context != null) {
            if (sensorManager == null) {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val rotationVector = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            val gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            sensorsReady = accelerometer != null && rotationVector != null && gyroscope != null
        } else {
            sensorsReady = true
        }
        val coreMotionJson = StorageRegistry.getStorage("driving").getString("core_motion", "") ?: ""
        return GsonUtils.fromJsonSafe(coreMotionJson, CoreMotion::class.java) != null && sensorsReady
    }

    /**
     * An empty stored time means not expired, and any parse or read error is swallowed and also
     * reported as not expired. The time is read as "yyyy-MM-dd HH:mm:ss" and compared with the
     * current millis.
     */
    fun isVipExpired(): Boolean {
        var expired = false
        try {
            val vipTime = StorageRegistry.getStorage("driving").getString("vip_expire_time", "") ?: ""
            if (TextUtils.isEmpty(vipTime)) return false
            val expireTime = StorageRegistry.getStorage("driving").getString("vip_expire_time", "") ?: ""
            val expireAt = DateUtil.parse(expireTime, "yyyy-MM-dd HH:mm:ss").time
            if (DateUtil.current() > expireAt) {
                expired = true
            }
        } catch (e: Exception) {
        }
        return expired
    }

    /**
     * Creates the shared OSS client on first use and asks whether dir + file name exists as an
     * object in the bucket; OSS client and service errors reach the caller.
     */
    @Throws(ClientException::class, ServiceException::class)
    fun objectExistsInOss(file: File, dir: String): Boolean {
        val objectKey = dir + file.name
        if (ossClient == null) {
            ossClient = OssUploader.newOssClient() as OSSClient
        }
        val oss: OSS? = ossClient
        return oss != null && oss.doesObjectExist("sample-bucket", objectKey)
    }

    /**
     * False only when the stored phone equals one of the two fixed numbers; an unset phone gives
     * true.
     */
    fun isNotTestUser(): Boolean {
        val phone = StorageRegistry.getStorage("driving").getString("user_phone", "") ?: ""
        if (phone != "13000000000") {
            val phoneAgain = StorageRegistry.getStorage("driving").getString("user_phone", "") ?: ""
            if (phoneAgain != "13000000001") {
                return true
            }
        }
        return false
    }

    /**
     * The order of checks matters. gnsbad is always rejected. A satellite-less unknown point is
     * accepted before the satellite check could reject its 0 satellites. Every other point needs
     * 6+ satellites, or a negative count, and a trust level other than 4.
     */
    fun isUsableTrackPoint(point: TrackPoint?): Boolean {
        if (point == null || !GeoMath.isValid(point.latitude, point.longitude)) return false
        if (point.gpsStatus == "gnsbad") return false
        if (isGnsUnknownPoint(point)) return true
        if (point.satelliteCount in 0..5) return false
        return point.trustedLevel != 4
    }

    /**
     * Returns 0 when no user id is stored.
     */
    fun getUserId(): Int = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)

    fun isMemberLevelOne(): Boolean =
        StorageRegistry.getStorage("driving").getInt("USER_MEMBER_LEVE", 0) == 1 && !isVipExpired()

    /**
     * Uses the NetworkInfo API: Wi-Fi and WiMAX give true, while mobile and anything else give
     * false. An exception from the lookup is swallowed and read as not connected.
     */
    fun isWifiConnected(): Boolean {
        val context = Cactus.h.a().c
        val connectivityManager = NetWorkUtils.getConnectivityManager(context)
        var networkType = 0
        if (connectivityManager != null) {
            var networkInfo: NetworkInfo? = null
            try {
                networkInfo = NetWorkUtils.getConnectivityManager(context)?.activeNetworkInfo
            } catch (ignored: Exception) {
            }
            if (networkInfo != null) {
                val type = networkInfo.type
                val subtype = networkInfo.subtype
                // -1 marks a Wi-Fi or WiMAX connection; mobile connections keep their subtype.
                networkType = if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX) {
                    -1
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    if (subtype in 1..15 || subtype == 17) subtype else 0
                } else {
                    0
                }
            }
        }
        return networkType == -1
    }

    /**
     * Compares absolute paths, so two File objects for the same path match; false when no sensor
     * file is current.
     */
    fun isCurrentFile(file: File): Boolean {
        return currentSensorFile?.absolutePath == file.absolutePath
    }

    fun isSensorCsv(file: File): Boolean {
        return file.isFile && file.name.endsWith("_sensor.csv")
    }

    /**
     * A stretch not counted as distance that may still be bridged. The planning values default to
     * the plain gap unless an anchor edit sets them.
     */
    data class BridgeableGapSegment(
        val start: TrackPoint,
        val end: TrackPoint,
        val straightDistanceMeters: Double,
        val durationMs: Long,
        val retainedDistanceMeters: Double = 0.0,
        val candidateReason: String = "long_location_gap",
        val terminalRecoveryEligible: Boolean = false,
        val planningEnd: TrackPoint? = null,
        val planningDirectMeters: Double? = null,
        val anchorMode: String = "",
        val sparseEvidence: SparseRouteEvidence.Evidence? = null,
    ) {
        /**
         * Measured from the start to the planning end when one is set, otherwise the gap's own
         * duration.
         */
        fun planningDurationMs(): Long = if (planningEnd != null) planningEndPoint().timestamp - start.timestamp else durationMs

        fun planningDistanceMeters(): Double = planningDirectMeters ?: straightDistanceMeters

        fun planningEndPoint(): TrackPoint = planningEnd ?: end
    }

    /**
     * Inclusive index range into the segment decisions that the cluster covers.
     */
    data class RouteCluster(
        val startIndex: Int,
        val endIndex: Int,
        val bridgeableGap: BridgeableGapSegment,
    )

    /**
     * firstPoint and lastPoint are the first and last usable points, null when there were none.
     */
    data class TrackDistanceAnalysis(
        val distanceWithoutBridgedGapsMeters: Double,
        val rawDistanceMeters: Double,
        val bridgeableGaps: List<BridgeableGapSegment>,
        val firstPoint: TrackPoint?,
        val lastPoint: TrackPoint?,
        val sleepGapEvidence: TrackEvidence.Evidence?,
        val coverageEvidence: TrackEvaluator.CoverageEvidence?,
        val continuousGnssEvidence: GeoMath.Evidence,
    )

    /**
     * trustedLevel is null when field 7 did not parse.
     */
    data class TrackPoint(
        val latitude: Double,
        val longitude: Double,
        val timestamp: Long,
        val speedKmh: Float,
        val satelliteCount: Int,
        val gpsStatus: String,
        val trustedLevel: Int?,
        val continuousGnssPoint: GeoMath.GeoPoint?,
        val routeEvidenceAllowed: Boolean,
    )

    /**
     * distanceMeters is the measured straight hop; acceptedDistanceMeters is what counts toward
     * the trip and is set only for ACCEPTED.
     */
    data class TrackSegmentDecision(
        val start: TrackPoint,
        val end: TrackPoint,
        val distanceMeters: Float,
        val durationMs: Long,
        val reason: TrackSegmentReason,
        val acceptedDistanceMeters: Double = 0.0,
        val bridgeableGap: BridgeableGapSegment? = null,
    )

    /**
     * Each pair of consecutive usable points gets exactly one of these reasons.
     */
    enum class TrackSegmentReason {
        ACCEPTED,
        LOW_SPEED,
        BRIDGED_GAP,
        SHORT_GAP,
        DISTANCE_OUTLIER,
        DURATION_OVER_LIMIT,
    }
}
