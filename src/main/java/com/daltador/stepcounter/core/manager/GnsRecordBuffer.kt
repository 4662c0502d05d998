/*
 * Turns location callback batches into pipe-delimited point records, forwards them to a trip
 * updater in groups, and logs sensor rows to a per-journey CSV file. handleGnsBatch formats only
 * the newest bean of each batch and adds it to MainManager's raw rows and to pendingBeans. It then
 * calls flushBuffer, which hands the whole buffer to updateTrip once thirty records have
 * accumulated, or earlier on an end point or delayed flush. appendSensorData formats orientation
 * and sensor values, tracks how long the device has stayed in a still band, and appends each row
 * to a capped in-memory buffer and to the journey's cache file. buildStartWindow grades up to
 * eight formatted beans against timing limits and returns a TrackSeed built from the first one,
 * plus diagnostic details.
 */
package com.daltador.stepcounter.core.manager

import android.os.Build
import android.text.TextUtils

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.gyf.cactus.Cactus
import com.daltador.report.pnetwork.bean.GnsBean
import com.daltador.report.pnetwork.bean.LocalBasic
import com.daltador.stepcounter.core.diagnosis.MileageDiagnosisManager
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.tencent.bugly.crashreport.CrashReport
import driving.prefs.DrivingPrefs.sensorStill
import driving.prefs.DrivingPrefs.sensorW
import driving.prefs.DrivingPrefs.sensorWxy
import sensor.motion.ChatStatus
import sensor.motion.SensorSample
import app.storage.StorageRegistry

import java.io.FileWriter
import java.util.Locale

import kotlin.math.abs

object GnsRecordBuffer {
    /**
     * Formatted records waiting for flushBuffer. A flush copies and clears this list, resets
     * journeyStartMarker and zeroes the diagnostic count in the same step.
     */
    internal val pendingBeans = mutableListOf<String>()
    /**
     * Set only when a record enters an empty buffer, so it names the journey the current group
     * started in. It is reset to null on every flush.
     */
    internal var journeyStartMarker: RecordingDiagnostics.JourneyRef? = null
    /**
     * Buffer size at which flushBuffer forwards records even without an end point or delayed
     * flush.
     */
    private const val FLUSH_THRESHOLD = 30
    /**
     * Limits used only by buildStartWindow. Together the two fix limits accept a fix age
     * (observedAt minus fixAt) from -2000 to 10000 ms.
     */
    private const val START_WINDOW_POINT_COUNT = 8
    private const val START_WINDOW_MAX_OBSERVATION_GAP_MS = 15000L
    private const val START_WINDOW_MAX_FIX_GAP_MS = 15000L
    private const val START_WINDOW_MAX_COMPLETION_SPAN_MS = 60000L
    private const val START_WINDOW_MAX_LATEST_STALE_MS = 10000L
    private const val START_WINDOW_MAX_FIX_FUTURE_SKEW_MS = 2000L
    private const val START_WINDOW_MAX_FIX_AGE_SPREAD_MS = 10000L
    /**
     * Last bean accepted by handleGnsBatch. It is compared by identity, so a batch whose newest
     * bean is the same object is skipped.
     */
    internal var lastGnsBean: GnsBean? = null
    /**
     * Grows by sampleIntervalMs for each consecutive still sample and drops to zero on any
     * non-still one. For example, five still rows in a row give 500.
     */
    private var stillDurationMs = 0L
    /**
     * A fixed step per sensor row, not measured from timestamps.
     */
    private var sampleIntervalMs = 100L


    /**
     * Holds the object lock while it updates speed flags in MainManager, records location quality
     * issues, and accepts at most one new record per batch. That record goes to both
     * MainManager.appendRawRow and pendingBeans before flushBuffer decides whether to forward the
     * group.
     */
    @Synchronized
    fun handleGnsBatch(
        gnsBeans: List<GnsBean>,
        lastLocation: AMapLocation?,
        lastLocationOption: AMapLocationClientOption?,
        localSwitch: LocalBasic? = null,
        isEndPoint: Boolean = false,
        reason: String = "-1"
    ) {
        // Speed checks need at least four beans and look only at the last three. Speeds are in
        // m/s, so multiplying by 3.6 gives km/h; 25 m/s becomes 90 km/h.
        if (gnsBeans.size > 3) {
            val lastGnsBean = gnsBeans[gnsBeans.size - 1]
            val lastGnsBean2 = gnsBeans[gnsBeans.size - 2]
            val lastGnsBean3 = gnsBeans[gnsBeans.size - 3]
            if (localSwitch != null) {
                // Only when all three of the latest speeds exceed overspeedLimit does it stamp
                // lastJourneyTimeMs and set lowPowerMode. buildGnsRecord later writes that flag
                // after the "air" prefix.
                if (lastGnsBean.location.speed * 3.6f > localSwitch.overspeedLimit && lastGnsBean2.location.speed * 3.6f > localSwitch.overspeedLimit && lastGnsBean3.location.speed * 3.6f > localSwitch.overspeedLimit) {
                    MainManager.lastJourneyTimeMs = System.currentTimeMillis()
                    MainManager.lowPowerMode = true
                }
            }
            // At 10 km/h or less, the bean's time is stored only if lastStepCount is still zero,
            // so the first slow moment is kept. Three speeds above 20 km/h reset it to zero.
            // Between these bands nothing changes; for example, 4.2 m/s is 15.1 km/h and leaves
            // the value alone.
            if (lastGnsBean.location.speed * 3.6f <= 10) {
                if (MainManager.lastStepCount == 0L) MainManager.lastStepCount = lastGnsBean.time
            } else if (lastGnsBean.location.speed * 3.6f > 20 && lastGnsBean2.location.speed * 3.6f > 20 && lastGnsBean3.location.speed * 3.6f > 20) {
                MainManager.lastStepCount = 0
            }
        }
        // An empty batch adds no record. Only when it is an end point does it update the upload
        // state and force a flush, using the callback's location, before returning.
        if (gnsBeans.isEmpty()) {
            if (isEndPoint) {
                MainManager.updateUploadBean(true)
                flushBuffer(lastLocation, false, true)
            }
            val journeyWayName = StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: ""
            return
        }
        val lastGnsBean4 = gnsBeans.last()
        val pointLocation = lastGnsBean4.location
        val model = lastLocationOption?.locationMode
        // Location issues are only reported to the diagnosis manager; they never stop the point
        // from being processed.
        val locationIssues = MainManager.collectLocationIssues(lastLocation)
        if (locationIssues.isNotEmpty()) {
            MileageDiagnosisManager.recordUploadPointQuality(
                lastLocation,
                locationIssues,
                false,
                isEndPoint,
                reason
            )
            val currentJourney = StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: ""
            val errorCode = lastLocation?.errorCode
            val latitude = lastLocation?.latitude
            val longitude = lastLocation?.longitude
            val accuracy = lastLocation?.accuracy
            val satellites = lastLocation?.satellites
            val trustedLevel = lastLocation?.trustedLevel
            val issues = locationIssues.toString()
            val locationModel = model?.toString() ?: "null"
        }
        // The same bean object as last time means no new fix. An end point still forces a flush of
        // what is buffered, using that bean's location.
        if (lastGnsBean4 === lastGnsBean) {
            if (isEndPoint) {
                MainManager.updateUploadBean(true)
                flushBuffer(pointLocation, false, true)
                return
            }
            return
        }
        // Only the newest bean of the batch is formatted; earlier beans serve only the speed
        // checks above.
        val buildGnsRecord = buildGnsRecord(lastGnsBean4, lastLocationOption)
        MainManager.appendRawRow(buildGnsRecord)
        // Updated after the row is appended, so that a repeat of this same bean in a later
        // callback hits the identity check above.
        lastGnsBean = lastGnsBean4
        val observedAt = RecordingDiagnostics.parseLastPointTime(buildGnsRecord)
        // The latest accepted point time is updated while holding RecordingDiagnostics.lock.
        synchronized(RecordingDiagnostics.lock) {
            RecordingDiagnostics.trackLatest(
                RecordingDiagnostics.lastAcceptedPointAt,
                RecordingDiagnostics.currentJourney(),
                observedAt
            )
        }
        val currentJourney2 = StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: ""
        val callbackPointCount = gnsBeans.size
        val rowCount = MainManager.rawRowBuffer.size
        val pointLatitude = pointLocation.latitude
        val pointLongitude = pointLocation.longitude
        val pointSpeed = pointLocation.speed
        MainManager.updateUploadBean(isEndPoint)
        // Captured before the add so that it is set only for the first record of a new group.
        if (pendingBeans.isEmpty()) journeyStartMarker = RecordingDiagnostics.currentJourney()
        pendingBeans.add(buildGnsRecord)
        RecordingDiagnostics.bufferedPointCount = pendingBeans.size
        // The threshold and end-point flag decide whether this call actually forwards anything.
        flushBuffer(pointLocation, false, isEndPoint)
    }

    /**
     * Produces one point as pipe-separated fields in a fixed order: position, time, speed, bearing
     * and altitude, then status fields, device and account data, and the flags read from
     * MainManager. Six fix fields follow after an "endpoint_v1" marker. All spaces are stripped
     * from the finished string, including any inside the Build brand and model.
     */
    internal fun buildGnsRecord(
        bean: GnsBean, option: AMapLocationClientOption?,
        drivingSwitch: Boolean = MainManager.isDriving,
        startMethod: String = MainManager.journeyWayName,
        reason: String = "-1"
    ): String {
        val recordTime = bean.time
        val loc = bean.location
        val lat = loc.latitude
        val lon = loc.longitude
        // The bean speed in m/s is converted to km/h here, so the speed field is in km/h.
        val speedKmh = loc.speed * 3.6f
        val bearing = loc.bearing
        val altitude = loc.altitude
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so every
        // float reads the same way, such as "31.230416".
        val latStr = String.format(Locale.US, "%.6f", lat)
        val lonStr = String.format(Locale.US, "%.6f", lon)
        val speedStr = String.format(Locale.US, "%.6f", speedKmh)
        val bearingStr = String.format(Locale.US, "%.6f", bearing)
        val altStr = String.format(Locale.US, "%.6f", altitude)
        // Any status other than bad or good, including unset, is written as "gnsunknown".
        val gpsStatus = when (loc.gpsAccuracyStatus) {
            AMapLocation.GPS_ACCURACY_BAD -> "gnsbad"
            AMapLocation.GPS_ACCURACY_GOOD -> "gnsgood"
            else -> "gnsunknown"
        }
        val satellites = loc.satellites
        val phoneInfo = "${Build.BRAND}${Build.MODEL}"
        val lastMotionMinute = MainManager.lastSpeed
        // "-100" marks a missing option.
        val locationMode = option?.locationMode ?: "-100"
        val appId = StorageRegistry.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT", "") ?: ""
        // An empty stored account falls back to "journey".
        val packageName = if (TextUtils.isEmpty(appId)) "journey" else appId
        val trustedLevel = loc.trustedLevel
        val versionCode = Cactus.h.a().d.defaultConfig.version
        val power = MainManager.lowPowerMode
        val metaStart = MainManager.lastIndex
        val metaWay = reason
        val accuracy = loc.accuracy
        val fixTime = loc.time
        val locationType = loc.locationType
        val errorCode = loc.errorCode
        val isMock = loc.isMock
        val hasBearing = loc.hasBearing()
        // The "level" and "air" texts are glued onto the following values with no separator, so
        // those two fields start with the prefix.
        return buildString {
            append(latStr).append("|")
                .append(lonStr).append("|")
                .append(recordTime).append("|")
                .append(speedStr).append("|")
                .append(bearingStr).append("|")
                .append(altStr).append("|")
                .append(gpsStatus).append("|level")
                .append(trustedLevel).append("|")
                .append(satellites).append("|")
                .append(drivingSwitch).append("|")
                .append(locationMode).append("|")
                .append(phoneInfo).append("|")
                .append(packageName).append("|")
                .append(versionCode).append("|air")
                .append(power).append("|")
                .append(startMethod).append("|")
                .append(metaStart).append("|")
                .append(lastMotionMinute).append("|")
                .append(metaWay).append("|")
            // Fields after this marker carry fix accuracy, fix time, location type, error code,
            // the mock flag and whether a bearing is present.
            append("endpoint_v1").append("|")
            append(accuracy).append("|")
                .append(fixTime).append("|")
                .append(locationType).append("|")
                .append(errorCode).append("|")
                .append(isMock).append("|")
                .append(hasBearing)
        }.replace(" ", "")
    }

    /**
     * Builds one sensor row and appends it to MainManager's in-memory rows. When a context value
     * can be read, it also appends the row as CSV to the file for the current journey, caching
     * that file in MainManager.
     */
    fun appendSensorData(chatStatus: ChatStatus, sample: SensorSample?) {
        val x = chatStatus.roll.toFloat()
        val y = chatStatus.pitch.toFloat()
        val t = System.currentTimeMillis()

        // Roll and pitch are narrowed to float before formatting; all values use six decimals.
        val xStr = String.format(Locale.US, "%.6f", x)
        val yStr = String.format(Locale.US, "%.6f", y)
        val zStr = String.format(Locale.US, "%.6f", chatStatus.worldX)
        val mStr = String.format(Locale.US, "%.6f", chatStatus.worldY)
        val tiltStr = String.format(Locale.US, "%.6f", chatStatus.worldZ)

        // With a null sample, every sample field becomes the text "null", because
        // StringBuilder.append and the %.6f format both render null that way.
        val timeField = sample?.timestamp
        val v1Str = String.format(Locale.US, "%.6f", sample?.gyroX)
        val v2Str = String.format(Locale.US, "%.6f", sample?.gyroY)
        val v3Str = String.format(Locale.US, "%.6f", sample?.gyroZ)
        val v4Str = String.format(Locale.US, "%.6f", sample?.accX)
        val v5Str = String.format(Locale.US, "%.6f", sample?.accY)
        val v6Str = String.format(Locale.US, "%.6f", sample?.accZ)
        val v7Str = String.format(Locale.US, "%.6f", sample?.rotationW)
        val v8Str = String.format(Locale.US, "%.6f", sample?.rotationX)
        val v9Str = String.format(Locale.US, "%.6f", sample?.rotationY)
        val v10Str = String.format(Locale.US, "%.6f", sample?.rotationZ)
        val v11Str = String.format(Locale.US, "%.6f", sample?.heading)
        val v12Str = String.format(Locale.US, "%.6f", sample?.speedKmh)

        // A row counts as still only when roll and pitch fall in both bands at once: |roll| below
        // sensorW, pitch below sensorWxy, and both at or above sensorStill.
        val wSensor = abs(x) < sensorW && y < sensorWxy
        val stableSensor = abs(x) >= sensorStill && y >= sensorStill
        if (wSensor && stableSensor) {
            stillDurationMs += sampleIntervalMs
        } else {
            stillDurationMs = 0L
        }

        // Columns run from the sample fields, to the wall-clock time, then roll, pitch, the three
        // world values and the still duration. The header written below must match this order.
        val csv = buildString {
            // timestamp
            append(timeField).append("|")
                .append(v1Str).append("|").append(v2Str).append("|")
                .append(v3Str).append("|").append(v4Str).append("|")
                .append(v5Str).append("|").append(v6Str).append("|")
                .append(v7Str).append("|").append(v8Str).append("|")
                .append(v9Str).append("|").append(v10Str).append("|")
                .append(v11Str).append("|").append(v12Str).append("|")
                .append(t).append("|")
                .append(xStr).append("|")
                .append(yStr).append("|")
                .append(zStr).append("|")
                .append(mStr).append("|")
                .append(tiltStr).append("|").append(stillDurationMs)
        }

        // Holds rowLock while adding, and keeps at most 600 rows by dropping the oldest one each
        // time the limit is passed.
        synchronized(MainManager.rowLock) {
            MainManager.rawRowBuffer.add(csv)
            if (MainManager.rawRowBuffer.size > 600) MainManager.rawRowBuffer.removeAt(0)
        }

        // When this value is null, the row stays only in the in-memory buffer.
        val appContext = Cactus.h.a().c
        if (appContext != null) {
            // The file key is lastRecordedRow when set, otherwise the stored journey name,
            // otherwise "driving_sensor_" plus the stored journey id, for example
            // "driving_sensor_42".
            val journeyRowId = if (MainManager.lastRecordedRow.isNotBlank()) {
                MainManager.lastRecordedRow
            } else {
                val useTrip = StorageRegistry.getStorage("driving").getString("journey_way_name", "")
                    .isNullOrBlank().not()
                if (useTrip) StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: "" else "driving_sensor_" + StorageRegistry.getStorage("driving").getLong(
                    "journey_id"
                )
            }
            // The cached file is reused only while its key matches; otherwise the file is resolved
            // again and both the file and the key are cached.
            val targetFile =
                if (MainManager.currentSensorFile != null && MainManager.lastRecordedRow == journeyRowId) {
                    MainManager.currentSensorFile!!
                } else {
                    val f = MainManager.getJourneyCacheFile(appContext, journeyRowId)
                    MainManager.currentSensorFile = f
                    MainManager.lastRecordedRow = journeyRowId
                    f
                }
            try {
                targetFile.parentFile?.mkdirs()
                // A new or empty file gets the header once before its first data row.
                val needHeader = !targetFile.exists() || targetFile.length() == 0L
                FileWriter(targetFile, true).use { fw ->
                    if (needHeader) {
                        fw.write(MainManager.sensorFieldNames.joinToString(","))
                        fw.write("\n")
                    }
                    // Pipes are turned into commas so that the file row has the same fields as the
                    // in-memory row.
                    val dataFields = csv.split("|")
                    fw.write(dataFields.joinToString(","))
                    fw.write("\n")
                }
            } catch (e: Exception) {
                // Write failures are reported and swallowed; the in-memory row has already been
                // kept.
                CrashReport.postCatchedException(Exception("appendSensorData:${e.message}"))
            }
        }
    }


    /**
     * Forwards the whole buffer at thirty or more records, on an end point, or when isDelayed is
     * true; otherwise it leaves the buffer untouched.
     */
    fun flushBuffer(lastLocation: AMapLocation?, isDelayed: Boolean, isEndPoint: Boolean) {
        val shouldFlush =
            pendingBeans.size >= FLUSH_THRESHOLD || isEndPoint || isDelayed
        if (shouldFlush) {
            val vm = Cactus.h.a().a
            // Without the value read here, nothing is cleared, so the points stay buffered and the
            // next qualifying call tries again.
            if (vm == null) {
                // Defer the flush while the view model is not available
                RecordingDiagnostics.record(
                    "point_flush_deferred",
                    values = mapOf(
                        "bufferedPointCount" to pendingBeans.size,
                        "isEndBatch" to isEndPoint,
                        "deferReason" to "view_model_unavailable"
                    )
                )
                return
            }
            // A copy is passed on, so clearing the buffer afterwards does not empty the list given
            // to updateTrip.
            val toFlush = pendingBeans.toList()
            pendingBeans.clear()
            journeyStartMarker = null
            RecordingDiagnostics.bufferedPointCount = 0
            vm.updateTrip(toFlush, lastLocation, isEndPoint)
        }
    }

    /**
     * Formats at most eight beans as driving records, parses each one and tags it with the first
     * rejection rule it breaks. It then checks the window as a whole. All reasons are collected
     * into the warning list of a TrackSeed, which starts at previousJourneyCompletedAtMs and is
     * seeded with only the first formatted record.
     */
    fun buildStartWindow(
        beans: List<GnsBean>,
        option: AMapLocationClientOption?,
        previousJourneyCompletedAtMs: Long,
        previousJourneyLastAcceptedAtMs: Long
    ): TrackSeed {
        // drivingSwitch is forced to true, whatever MainManager currently holds.
        val callbackInputs = beans.take(START_WINDOW_POINT_COUNT).map {
            buildGnsRecord(it, option, drivingSwitch = true)
        }
        val callbackCandidates = callbackInputs.take(START_WINDOW_POINT_COUNT).map { raw ->
            val record = PointParser.parsePoint(raw)
            // Rules are checked in order and the first match wins. With completedAt 100000,
            // lastAcceptedAt 50000, observedAt 95000 and fixAt 93000, the point passes: the span
            // is 5000 and the age is 2000. A fixAt of 84000 gives an age of 11000, which is
            // "fix_time_stale".
            val baseReason = when {
                record == null -> "point_parse_failed"
                record.observedAt <= 0L -> "observation_time_invalid"
                record.fixAt <= 0L -> "fix_time_missing"
                record.observedAt <= previousJourneyLastAcceptedAtMs ||
                    record.fixAt <= previousJourneyLastAcceptedAtMs ->
                    "previous_journey_boundary"
                record.observedAt > previousJourneyCompletedAtMs -> "observation_time_future"
                previousJourneyCompletedAtMs - record.observedAt > START_WINDOW_MAX_COMPLETION_SPAN_MS ->
                    "window_point_expired"
                // Fix age must lie between the allowed future skew and the maximum age
                (record.observedAt - record.fixAt) !in
                    -START_WINDOW_MAX_FIX_FUTURE_SKEW_MS..START_WINDOW_MAX_FIX_AGE_SPREAD_MS ->
                    if (record.fixAt > record.observedAt) {
                        "fix_time_future"
                    } else {
                        "fix_time_stale"
                    }
                else -> null
            }
            // Every bean yields one candidate, even when parsing fails.
            StartWindowCandidate(
                raw = raw,
                point = record,
                rejectionReason = baseReason
            )
        }
        // The first candidate with a given fix time keeps its status; later unrejected ones with
        // the same time are marked as duplicates. Rejected candidates still add their times to the
        // set.
        val seenFixAt = mutableSetOf<Long>()
        callbackCandidates.forEach { candidate ->
            val fixAt = candidate.point?.fixAt ?: return@forEach
            if (!seenFixAt.add(fixAt) && candidate.rejectionReason == null) {
                candidate.rejectionReason = "duplicate_fix_time"
            }
        }
        // raw is never null, so this keeps every formatted record in order.
        val recordingInputs = callbackCandidates.mapNotNull { it.raw }
        val freshCandidates = callbackCandidates.filter { it.rejectionReason == null }
        // This keeps every parsed point, rejected or not, and it feeds the staleness and gap
        // checks below.
        val freshRecords = callbackCandidates.mapNotNull { it.point }
        val latestObservedAt = freshRecords.lastOrNull()?.observedAt
        // Checks run in order and the first match wins. Gaps between neighbours must be 1 to 15000
        // ms, so equal times fail: observations at 1000 and 1000 give a gap of 0.
        val windowFailureReason = when {
            previousJourneyCompletedAtMs <= 0L -> "decision_time_invalid"
            callbackCandidates.isEmpty() -> "window_empty"
            latestObservedAt?.let { previousJourneyCompletedAtMs - it > START_WINDOW_MAX_LATEST_STALE_MS } == true ->
                "latest_observation_stale"
            freshRecords.zipWithNext().any { (left, right) ->
                val gap = right.observedAt - left.observedAt
                gap !in 1L..START_WINDOW_MAX_OBSERVATION_GAP_MS
            } -> "observation_gap_or_order_invalid"
            freshRecords.zipWithNext().any { (left, right) ->
                val gap = right.fixAt - left.fixAt
                gap !in 1L..START_WINDOW_MAX_FIX_GAP_MS
            } -> "fix_gap_or_order_invalid"
            else -> null
        }
        // Fewer than eight beans only adds a warning.
        val windowWarningReason = when {
            callbackCandidates.size < START_WINDOW_POINT_COUNT ->
                "insufficient_callback_points"
            else -> null
        }
        // The start time is the decision time passed in. The seed is the first formatted record
        // whatever its rejection reason, and it is empty when there were no beans.
        val syncedTimestamp = previousJourneyCompletedAtMs
        val androidSensorBatch = recordingInputs.take(1)

        // Per-point reasons, the window failure and the warning are merged without duplicates into
        // one warning list; the failure list is always empty.
        return TrackSeed(
            rows = androidSensorBatch,
            startAt = syncedTimestamp,
            windowDetails = mapOf(
                "startWindowVersion" to "start_window_v4_coach_recording_20261106",
                "startWindowDecisionMode" to "driving_coach_gps",
                "startWindowTimeGateEnabled" to false,
                "startWindowIndependentFixGateEnabled" to false,
                "startWindowGapGateEnabled" to false,
                "startWindowSeedFilterEnabled" to false,
                "startWindowRecordingFixDedupEnabled" to false,
                "startWindowStartTimePolicy" to "trigger_time",
                "startWindowSeedPolicy" to "latest_callback_unfiltered",
                "startWindowRetainInputCache" to true,
                "startWindowRequiredAccumulatedPoints" to 9,
                "startWindowRequiredSatelliteCount" to 11,
                "startWindowCandidateCount" to callbackCandidates.size,
                "startWindowFreshPointCount" to freshCandidates.size,
                "startWindowValidPointCount" to callbackCandidates.count { it.point != null },
                "startWindowSeedPointCount" to androidSensorBatch.size,
                "startWindowSeedWindowReady" to (callbackCandidates.size == START_WINDOW_POINT_COUNT),
                "startWindowFailureReasons" to emptyList<String>(),
                "startWindowWarningReasons" to listOf(
                    callbackCandidates.mapNotNull { it.rejectionReason },
                    listOfNotNull(windowFailureReason),
                    listOfNotNull(windowWarningReason)
                ).flatten().distinct(),
                "startWindowMaxFutureFixSkewMs" to START_WINDOW_MAX_FIX_FUTURE_SKEW_MS,
                "startWindowPointEvidence" to callbackCandidates.map {
                    // Each point reports its times, its fix age (only when both times are
                    // positive), a speed that is dropped if NaN or infinite, and its rejection
                    // reason.
                    mapOf(
                        "observedAt" to it.point?.observedAt,
                        "fixAt" to it.point?.fixAt,
                        "fixAgeMs" to if ((it.point?.observedAt ?: 0L) > 0L &&
                            (it.point?.fixAt ?: 0L) > 0L
                        ) {
                            (it.point?.observedAt ?: 0L) - (it.point?.fixAt ?: 0L)
                        } else {
                            null
                        },
                        "speedKmh" to it.point?.speedKmh
                            ?.takeIf { speed -> !speed.isInfinite() && !speed.isNaN() },
                        "warningReason" to it.rejectionReason
                    )
                }
            )
        )
    }

    /**
     * rejectionReason is mutable so that the duplicate pass can mark a candidate after it is
     * built.
     */
    private data class StartWindowCandidate(
        val raw: String,
        val point: PointParser.Point?,
        var rejectionReason: String?
    )
}
