/*
 * Records diagnostic events about journey starts and about location or sensor gaps, as one JSON
 * object per line appended to .jsonl files in a "mileage_loss_diagnosis" folder under the app's
 * files directory. Public record methods first pass a time-to-live dedup check. They then route
 * either to writeDiagnosticEvent, which writes start-check files named by a lazily created session
 * id, or to writeJourneyEvent, which writes loss files named by the stored journey_way_name. Both
 * writers merge event-specific fields over a base event of device, app, permission and MainManager
 * state, then append through appendJsonLine. One lock guards the dedup map, the session id, the
 * sequence counter and every file append.
 */
package com.daltador.stepcounter.core.diagnosis

import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.amap.api.location.AMapLocation
import com.gyf.cactus.Cactus
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.GsonUtils
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.text.Charsets
import permission.PermissionRequest
import driving.prefs.DrivingPrefs
import app.storage.StorageRegistry
import com.daltador.stepcounter.core.manager.GeoMath

/**
 * Singleton, so the dedup map, session id and sequence counter are shared by every caller in the
 * process.
 */
object MileageDiagnosisManager {

    /**
     * Inputs of one start decision. buildStartCheckKey reads part of it to dedup repeats, and
     * buildStartCheckDetails copies all of it except the raw location into the logged event.
     * requiredPointCount defaults to 9 when the caller omits it.
     */
    data class StartDecisionSnapshot(
        val gnsPointCount: Int,
        val requiredPointCount: Int = 9,
        val openMaxSpeed: Double?,
        val recentSpeedsKmh: List<Double>,
        val matchSpeed: Boolean?,
        val enterAir: Boolean,
        val autoRecordEnabled: Boolean,
        val tokenPresent: Boolean,
        val serverConfigPresent: Boolean,
        val endJourneyCooldownPassed: Boolean,
        val isDriving: Boolean,
        val startPreconditionsPassed: Boolean,
        val failedPreconditions: List<String>,
        val location: AMapLocation?,
        val startWindowDetails: Map<String, Any?>,
        val matchSatellites: Boolean?,
        val recentSatellites: List<Int>,
        val requiredSatelliteCount: Int
    )

    /**
     * Monitor for lastFiredTimes, sessionId, sequence and file appends. getSessionId takes no lock
     * itself, so every caller wraps it in synchronized(lock).
     */
    private val lock = Any()

    // TTL-based dedup: records when each event type last fired
    private val lastFiredTimes = LinkedHashMap<String, Long>()

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter. Formatting uses
     * the device's default time zone.
     */
    private val dayFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }
    private val sessionTimeFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial {
        SimpleDateFormat("yyyyMMdd_HHmm", Locale.CHINA)
    }

    /**
     * Blank means no session yet. getSessionId fills it on first use, and recordJourneyStart
     * clears it.
     */
    private var sessionId: String = ""
    /**
     * Per-session counter used by nextEventId. It goes back to 0 whenever a new session id is made
     * or the session is cleared.
     */
    private var sequence = 0

    // ── TTL-based dedup ──────────────────────────────────────────────────────

    internal fun shouldRecord(key: String, ttlMs: Long): Boolean {
        // Reading the clock outside the lock is harmless: a thread that waits on the lock only
        // compares an earlier time against the stored one.
        val now = System.currentTimeMillis()
        synchronized(lock) {
            // An unseen key reads as 0, so its first call passes for any real clock value and
            // stores the time. Example with ttlMs 30000: after a fire at 1000, a call at 20000
            // gives 19000 < 30000 and returns false; a call at 31000 returns true and restamps.
            val lastTime = lastFiredTimes[key] ?: 0L
            if (now - lastTime >= ttlMs) {
                lastFiredTimes[key] = now
                return true
            }
            return false
        }
    }

    // ── Public record methods ─────────────────────────────────────────────────

    fun recordJourneyStart(fromForce: Boolean, location: AMapLocation?, journeyWayName: String?) {
        // The session id is read before the reset further down, so the snapshot written below
        // still carries the id of the start attempt that led to this journey.
        val startAttemptId = synchronized(lock) { getSessionId() }
        val observedStart = buildObservedLocation(location)
        // Besides the snapshot in the journey file, the start is also reported through
        // RecordingDiagnostics with urgent set.
        RecordingDiagnostics.record(
            event = "journey_recording_started",
            values = mapOf(
                "forceStart" to fromForce,
                "savedStartTime" to MainManager.journeyStartTime,
                "observedStart" to observedStart
            ),
            urgent = true
        )
        // The journey file is chosen by the stored journey_way_name. The journeyWayName argument
        // only fills the startAttemptId field, with "" when it is null.
        writeJourneyEvent(
            event = "journey_start_snapshot",
            phase = "in_trip",
            reasonCandidate = "unknown",
            diagnosticSessionId = startAttemptId,
            startAttemptId = journeyWayName ?: "",
            location = location,
            extra = mapOf(
                "forceStart" to fromForce,
                "clickServerStart" to StorageRegistry.getStorage("driving").getBoolean("click_server_start", false),
                "savedStartTime" to MainManager.journeyStartTime,
                "observedStart" to observedStart
            )
        )
        // reset after snapshot so the next journey gets a fresh id
        synchronized(lock) {
            sessionId = ""
            sequence = 0
        }
    }

    /**
     * Writes to the journey file with no dedup check, so every recovery action the caller reports
     * is logged.
     */
    fun recordLocationRecovery(gpsRecoveryAction: String, gapRecoveryStage: String, gapMs: Long, location: AMapLocation?) {
        recordInTripEvent(
            event = "location_recovery_action",
            reasonCandidate = "app_or_location_callback_suspended",
            location = location,
            extra = mapOf(
                "gpsRecoveryAction" to gpsRecoveryAction,
                "gapRecoveryStage" to gapRecoveryStage,
                "gapMs" to gapMs,
                "lastLocationTime" to MainManager.startTimeMs,
                "locationGapRecoveryCount" to MainManager.stepCount,
                "gpsRecoveryModeUntil" to MainManager.lastSensorTimeMs
            ) + buildLocationExtras(location)
        )
    }

    fun recordStartCheck(snapshot: StartDecisionSnapshot, startAttemptId: String) {
        // Checks run in order and the first match wins. Failed preconditions beat a speed
        // mismatch, which beats a satellite mismatch. An enter-air block counts only when speed
        // matched. Example: preconditions passed, matchSpeed true, matchSatellites null and
        // enterAir true gives "start_blocked_by_enter_air". The same snapshot with enterAir false
        // gives null, which is logged as "unknown".
        val reasonCode = when {
            !snapshot.startPreconditionsPassed -> "start_precondition_not_met"
            snapshot.matchSpeed == false -> "start_speed_not_matched"
            snapshot.matchSatellites == false -> "start_satellites_not_matched"
            snapshot.matchSpeed == true && snapshot.enterAir -> "start_blocked_by_enter_air"
            else -> null
        }
        val reason = reasonCode ?: "unknown"
        val key = "start_check:${buildStartCheckKey(snapshot, reason)}"
        // The key leaves out recent speeds, satellites and location, so one unchanged decision
        // repeated many times per second logs at most once every 30 seconds.
        if (!shouldRecord(key, 30_000L)) return
        recordStartEvent(
            event = "journey_start_check",
            reasonCandidate = reason,
            startAttemptId = startAttemptId,
            details = buildStartCheckDetails(snapshot, reason)
        )
    }

    /**
     * Same dedup and payload as recordStartCheck, but the caller supplies the reason and the event
     * name differs. Its key prefix is separate, so it is throttled independently of
     * journey_start_check.
     */
    fun recordStartNotMatched(snapshot: StartDecisionSnapshot, startAttemptId: String, reason: String) {
        val key = "start_not_matched:${buildStartCheckKey(snapshot, reason)}"
        if (!shouldRecord(key, 30_000L)) return
        recordStartEvent(
            event = "journey_start_not_matched",
            reasonCandidate = reason,
            startAttemptId = startAttemptId,
            details = buildStartCheckDetails(snapshot, reason)
        )
    }

    fun recordStartLocationQuality(location: AMapLocation?, reasons: List<String>, source: String) {
        // Nothing is logged without a location or without at least one rejection reason.
        if (location == null || reasons.isEmpty()) return
        // Throttled per source and exact reason list. ["a","b"] and ["b","a"] give different keys.
        val key = "start_location_quality_sample:$source:${reasons.joinToString("|")}"
        if (!shouldRecord(key, 60_000L)) return
        val storage = StorageRegistry.getStorage("driving")
        // Routed by driving state: into the journey file while driving, otherwise into the
        // start-check file.
        recordTripEvent(
            event = "start_location_quality_sample",
            reasonCandidate = "gps_signal_bad",
            location = location,
            extra = buildLocationExtras(location) + mapOf(
                "startLocationRejectedByClientRule" to true,
                "startLocationRejectedReasons" to reasons,
                "source" to source,
                "clickServerStart" to storage.getBoolean("click_server_start", false),
                "clickServerEnd" to storage.getBoolean("click_server_end", false)
            )
        )
    }

    fun recordUploadPointQuality(
        location: AMapLocation?,
        reasons: List<String>,
        isStartPoint: Boolean,
        isEndPoint: Boolean,
        source: String
    ) {
        // Nothing is logged without a location or without at least one rejection reason.
        if (location == null || reasons.isEmpty()) return
        val storage = StorageRegistry.getStorage("driving")
        // The stored journey_way_name is part of the key, so a new journey is not throttled by
        // samples from the last one.
        val key = "upload_point_quality_sample:${storage.getString("journey_way_name", "") ?: ""}:$isStartPoint:$isEndPoint:${reasons.joinToString("|")}"
        if (!shouldRecord(key, 60_000L)) return
        recordTripEvent(
            event = "upload_point_quality_sample",
            reasonCandidate = "gps_signal_bad",
            location = location,
            extra = buildLocationExtras(location) + mapOf(
                "uploadPointRejectedByClientRule" to true,
                "uploadPointRejectedReasons" to reasons,
                "uploadPointReason" to source,
                "isStartPoint" to isStartPoint,
                "isEndPoint" to isEndPoint,
                "clickServerStart" to storage.getBoolean("click_server_start", false),
                "clickServerEnd" to storage.getBoolean("click_server_end", false)
            )
        )
    }

    fun recordBackgroundSleep(device: String, gapMs: Long, location: AMapLocation?) {
        // Throttled per trigger string, so different triggers can each log once a minute.
        val key = "background_sleep_suspected:$device"
        if (!shouldRecord(key, 60_000L)) return
        recordInTripEvent(
            event = "background_sleep_suspected",
            reasonCandidate = "app_or_location_callback_suspended",
            location = location,
            extra = mapOf(
                "trigger" to device,
                "lastLocationTime" to MainManager.startTimeMs,
                "gapMs" to gapMs,
                "acquireScreenOn" to MainManager.sensorsReady
            ) + buildLocationExtras(location)
        )
    }

    fun recordSensorStoppedBeforeStart(gapMs: Long) {
        // One fixed key, so this event fires at most once per minute whatever the gap.
        val key = "sensor_stopped_before_start"
        if (!shouldRecord(key, 60_000L)) return
        // Taking an id uses up a sequence number and creates the session id if none exists yet.
        val attemptId = nextEventId()
        recordStartEvent(
            event = "journey_start_not_matched",
            reasonCandidate = "sensor_stopped_before_start",
            startAttemptId = attemptId,
            details = mapOf(
                "notStartReason" to "sensor_stopped_before_start",
                "gapMs" to gapMs,
                "lastSensorTime" to lastSensorTimeMillis(),
                "sensorActive" to MainManager.routeRecording,
                "sensorAlgEnabled" to safeBoolean { MainManager.isMotionSupported() }
            )
        )
    }

    // ── Private recording helpers ─────────────────────────────────────────────

    private fun recordStartEvent(event: String, reasonCandidate: String, startAttemptId: String, details: Map<String, Any?>) {
        writeDiagnosticEvent(
            event = event,
            reasonCandidate = reasonCandidate,
            startAttemptId = startAttemptId,
            details = details
        )
    }

    /**
     * While MainManager.isDriving is true the event goes to the journey file with blank ids.
     * Otherwise it goes to the start-check file under a fresh numbered event id, with the location
     * inside the base event.
     */
    internal fun recordTripEvent(event: String, reasonCandidate: String, location: AMapLocation?, extra: Map<String, Any?>) {
        if (MainManager.isDriving) {
            recordInTripEvent(event, reasonCandidate, location, extra)
        } else {
            writeDiagnosticEvent(
                event = event,
                reasonCandidate = reasonCandidate,
                startAttemptId = nextEventId(),
                details = extra,
                location = location
            )
        }
    }

    /**
     * Both ids are blank here, so in-trip events are linked only by the journey file and the
     * journeyWayName and journeyId fields.
     */
    internal fun recordInTripEvent(event: String, reasonCandidate: String, location: AMapLocation?, extra: Map<String, Any?>) {
        writeJourneyEvent(
            event = event,
            phase = "in_trip",
            reasonCandidate = reasonCandidate,
            diagnosticSessionId = "",
            startAttemptId = "",
            location = location,
            extra = extra
        )
    }

    // ── File I/O ──────────────────────────────────────────────────────────────

    private fun writeDiagnosticEvent(
        event: String,
        reasonCandidate: String,
        startAttemptId: String,
        details: Map<String, Any?>,
        location: AMapLocation? = null
    ) {
        // Calling this creates a session id if none exists, so a start-check file always has a
        // non-blank name segment.
        val resolvedSessionId = synchronized(lock) { getSessionId() }
        val context = Cactus.h.a().c
        // Without a context the file name is a relative path resolved against the process's
        // working directory.
        val file = if (context == null) {
            File(startFileName(resolvedSessionId))
        } else {
            File(diagnosisDirectory(context.filesDir), startFileName(resolvedSessionId))
        }
        val baseEvent = buildBaseEvent(
            event = event,
            phase = "start_check",
            reasonCandidate = reasonCandidate,
            diagnosticSessionId = resolvedSessionId,
            startAttemptId = startAttemptId,
            hasJourney = false,
            location = location
        )
        // Details are put after the base fields, so a detail key with the same name replaces the
        // base value.
        appendJsonLine(file, baseEvent.toMutableMap().apply { putAll(details) })
    }

    internal fun writeJourneyEvent(
        event: String,
        phase: String,
        reasonCandidate: String,
        diagnosticSessionId: String,
        startAttemptId: String,
        location: AMapLocation?,
        extra: Map<String, Any?>
    ) {
        // All in-trip events for one stored journey_way_name go to one file. A blank name falls
        // back to a name built from the stored journey_id, as lossFileName shows.
        val diagnosticFile = diagnosisFile(StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: "")
        val baseEvent = buildBaseEvent(
            event = event,
            phase = phase,
            reasonCandidate = reasonCandidate,
            diagnosticSessionId = diagnosticSessionId,
            startAttemptId = startAttemptId,
            hasJourney = true,
            location = location
        )
        // Extra fields override base fields of the same name.
        appendJsonLine(diagnosticFile, baseEvent.toMutableMap().apply { putAll(extra) })
    }

    internal fun appendJsonLine(file: File, event: Map<String, Any?>) {
        try {
            // Writes hold the shared lock, so lines from concurrent threads never interleave.
            // Writes also wait while another thread holds the lock for dedup or session work.
            synchronized(lock) {
                // A relative path has no parent, so no folder is created in that case.
                file.parentFile?.mkdirs()
                // The true flag opens the file for append, and use closes the writer even when
                // writing throws.
                OutputStreamWriter(FileOutputStream(file, true), Charsets.UTF_8).use { writer ->
                    writer.write(GsonUtils.toJson(event))
                    writer.write("\n")
                }
            }
        } catch (e: Exception) {
            // Any write failure is reported to Bugly and swallowed. Diagnosis therefore never
            // breaks the caller, and a failed line is lost.
            CrashReport.postCatchedException(Exception("mileage diagnosis write error:${e.message}"))
        }
    }

    // ── Event building ────────────────────────────────────────────────────────

    internal fun buildBaseEvent(
        event: String,
        phase: String,
        reasonCandidate: String,
        diagnosticSessionId: String,
        startAttemptId: String,
        hasJourney: Boolean,
        location: AMapLocation?
    ): Map<String, Any?> {
        // One clock read serves both eventTime and the day string, so they always agree.
        val now = System.currentTimeMillis()
        val context = Cactus.h.a().c
        // A linked map keeps insertion order, so keys appear in the JSON in this order.
        val point = linkedMapOf<String, Any?>(
            "schemaVersion" to 1,
            "event" to event,
            "eventTime" to now,
            "dt" to formatDay(now),
            "userId" to DrivingPrefs.userId,
            "phase" to phase,
            "diagnosticSessionId" to diagnosticSessionId,
            "startAttemptId" to startAttemptId,
            "hasJourney" to hasJourney,
            "journeyWayName" to if (hasJourney) DrivingPrefs.journeyWayName else "",
            "journeyId" to if (hasJourney) DrivingPrefs.journeyId else 0L,
            "appVersionName" to DrivingPrefs.versionName,
            "appVersionCode" to StorageRegistry.getStorage("driving")
                .getInt("VERSION_CODE", 0),
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "androidVersion" to Build.VERSION.RELEASE,
            "reasonCandidate" to reasonCandidate,
            "isDriving" to MainManager.isDriving,
            "refreshTime" to MainManager.lastTimerTimeMs,
            "locationMode" to (MainManager.locationOption?.locationMode?.toString() ?: ""),
            "changeLocationSource" to MainManager.lastIndex,
            "startMethod" to MainManager.journeyWayName,
            "lastLocationTime" to MainManager.startTimeMs,
            "batteryLevel" to MainManager.batteryLevel,
            "screenStatus" to MainManager.sampleRate,
            "sensorRecentRows" to MainManager.snapshotPendingRows().size,
            "sensorActive" to MainManager.routeRecording,
            "lastSensorTime" to lastSensorTimeMillis(),
            "stableDriveTime" to MainManager.stateCode,
            "sensorAlgEnabled" to safeBoolean { MainManager.isMotionSupported() }
        ).apply {
            // Process details from RecordingDiagnostics are added after the fixed fields and
            // override any fields with the same names.
            putAll(RecordingDiagnostics.processInfo())
            // With no context, none of the permission, power or notification keys appear in the
            // event at all. This differs from false, which means a check ran or threw.
            if (context != null) {
                put("powerSaveMode", safeBoolean {
                    (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
                })
                put("backgroundLocationGranted", safeBoolean {
                    PermissionRequest.isGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
                })
                put("locationGranted", safeBoolean {
                    PermissionRequest.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")
                            && PermissionRequest.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION")
                })
                // True when the permission check passes or when PowerManager reports the package
                // as exempt from battery optimizations. A missing service counts as false.
                put("batteryOptimizationIgnored", safeBoolean {
                    PermissionRequest.isGranted(context, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                            || (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isIgnoringBatteryOptimizations(context.packageName).orFalse()
                })
                put("notificationEnabled", safeBoolean { NotificationManagerCompat.from(context).areNotificationsEnabled() })
            }
            // Location fields go in last. An empty map is added when location is null.
            putAll(buildLocationExtras(location))
        }
        return point
    }

    internal fun buildLocationExtras(location: AMapLocation?): Map<String, Any?> {
        // No location gives an empty map, so callers can always concatenate the result.
        if (location == null) return emptyMap()
        // The quality report lookup is wrapped so that a failure there still leaves the other
        // location fields logged.
        val networkType = try {
            location.locationQualityReport?.networkType ?: ""
        } catch (e: Exception) {
            ""
        }
        // Speed is converted from metres per second to km/h. For example, 10 m/s is logged as
        // 36.0.
        return linkedMapOf(
            "locationErrorCode" to location.errorCode,
            "gpsAccuracyStatus" to location.gpsAccuracyStatus,
            "trustedLevel" to location.trustedLevel,
            "satellites" to location.satellites,
            "speedKmh" to location.speed * 3.6f,
            "networkType" to networkType
        )
    }

    // ── Session ID ────────────────────────────────────────────────────────────

    private fun getSessionId(): String {
        // The id is created only when blank. It is made of the minute-precision local time, the
        // stored user_id_pro (0 when absent) and the current millis in base 36. Two ids made in
        // the same millisecond for the same user would collide.
        if (sessionId.isBlank()) {
            val timestamp = sessionTimeFormat.get().format(Date())
            val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
            val userSegment = userId
            val random = java.lang.Long.toString(System.currentTimeMillis(), 36)
            sessionId = "${timestamp}_${userSegment}_$random"
            sequence = 0
        }
        return sessionId
    }

    /**
     * Start-check and loss files share this one folder, which isDiagnosisFile is used to pick out.
     */
    internal fun diagnosisDirectory(filesDir: File): File = File(filesDir, "mileage_loss_diagnosis")

    /**
     * Resolves to a relative path when the context lookup yields null, the same as
     * writeDiagnosticEvent does.
     */
    internal fun diagnosisFile(journeyId: String): File {
        val context = Cactus.h.a().c
            ?: return File(lossFileName(journeyId))
        return File(diagnosisDirectory(context.filesDir), lossFileName(journeyId))
    }

    internal fun lossFileName(journeyId: String): String {
        // A blank journey name falls back to "journey_" plus the stored journey_id.
        val id = if (journeyId.isBlank()) {
            "journey_${StorageRegistry.getStorage("driving").getLong("journey_id")}"
        } else {
            journeyId
        }
        return "loss_diag_${sanitizeFileSegment(id)}.jsonl"
    }

    /**
     * One start-check file per session id.
     */
    private fun startFileName(sessionId: String): String = "start_diag_${sanitizeFileSegment(sessionId)}.jsonl"

    /**
     * Recognises both file kinds by prefix and .jsonl suffix, and only for regular files, not
     * directories.
     */
    fun isDiagnosisFile(file: File): Boolean =
        file.isFile && file.name.endsWith(".jsonl") && (file.name.startsWith("start_diag_") || file.name.startsWith("loss_diag_"))

    /**
     * Every character outside letters, digits, dot, underscore and hyphen becomes "_", and edge
     * underscores are trimmed. "a/b c" becomes "a_b_c". "///" becomes "___", trims to empty and
     * yields "unknown".
     */
    internal fun sanitizeFileSegment(value: String): String =
        value.replace(Regex("[^A-Za-z0-9._-]"), "_").trim('_').ifBlank { "unknown" }

    internal fun formatDay(millis: Long): String = dayFormat.get().format(Date(millis))

    // ── Misc helpers ──────────────────────────────────────────────────────────

    fun nextEventId(): String {
        // The lock makes creating the session and incrementing the counter one atomic step, so two
        // callers never get the same number.
        synchronized(lock) {
            val sessionId = getSessionId()
            sequence += 1
            // The counter is padded to at least three digits. The first id ends in "_001", and the
            // 1000th ends in "_1000" because padStart never truncates.
            return sessionId + "_" + sequence.toString().padStart(3, '0')
        }
    }

    internal fun lastSensorTimeMillis(): Long {
        // Takes whichever of the two sensor timestamps is later.
        return maxOf(MainManager.lastSensorTimeMs, MainManager.lastSensorRecordTime)
    }

    internal fun buildObservedLocation(location: AMapLocation?): Map<String, Any?>? {
        // Returns null when there is no location or GeoMath.isValid rejects the coordinates. The map then
        // records no coordinates.
        if (location == null || !GeoMath.isValid(location.latitude, location.longitude)) return null
        // acceptedForUpload is always false in this snapshot.
        return linkedMapOf(
            "latitude" to location.latitude,
            "longitude" to location.longitude,
            "coordinateSystem" to "gcj02",
            "source" to "amap_location_at_transition",
            "observedAt" to System.currentTimeMillis(),
            "fixAt" to location.time.takeIf { it > 0L },
            "accuracyMeters" to location.accuracy.takeIf { !it.isInfinite() && !it.isNaN() && it > 0f },
            "locationType" to location.locationType,
            "errorCode" to location.errorCode,
            "gpsAccuracyStatus" to location.gpsAccuracyStatus,
            "trustedLevel" to location.trustedLevel,
            "satellites" to location.satellites,
            "isMock" to location.isMock,
            "address" to location.address?.take(256),
            "poiName" to location.poiName?.take(256),
            "acceptedForUpload" to false
        )
    }

    private fun buildStartCheckKey(snapshot: StartDecisionSnapshot, reason: String): String {
        // The point count is capped at the required count, so counts of 9, 12 and 15 with 9
        // required all give one key and dedup together. A null openMaxSpeed appears as -1.0. Null
        // booleans appear as "null", so null and false make different keys.
        return listOf(
            reason,
            minOf(snapshot.gnsPointCount, snapshot.requiredPointCount),
            snapshot.requiredPointCount,
            (snapshot.openMaxSpeed ?: -1.0),
            snapshot.matchSpeed,
            snapshot.matchSatellites,
            snapshot.enterAir,
            snapshot.autoRecordEnabled,
            snapshot.tokenPresent,
            snapshot.serverConfigPresent,
            snapshot.endJourneyCooldownPassed,
            snapshot.failedPreconditions.joinToString("|"),
            snapshot.startWindowDetails["startWindowFailureReasons"],
            snapshot.startWindowDetails["startWindowWarningReasons"]
        ).joinToString(":")
    }

    private fun buildStartCheckDetails(snapshot: StartDecisionSnapshot, reason: String): Map<String, Any?> {
        val openMaxSpeed = snapshot.openMaxSpeed
        // Counts recent speeds at or below openMaxSpeed. With a threshold of 20.0 and speeds
        // [10.0, 25.0, 20.0] it gives 2, and a null threshold gives 0.
        val speedNotMatchedCount = snapshot.recentSpeedsKmh.count { openMaxSpeed != null && it <= openMaxSpeed }
        // Location fields and then the start window details are added last, so a window detail
        // with a matching name overrides the fixed fields.
        return linkedMapOf(
            "startPreconditionsPassed" to snapshot.startPreconditionsPassed,
            "failedPreconditions" to snapshot.failedPreconditions,
            "gnsPointCount" to snapshot.gnsPointCount,
            "requiredPointCount" to snapshot.requiredPointCount,
            "openMaxSpeed" to snapshot.openMaxSpeed,
            "recentSpeedsKmh" to snapshot.recentSpeedsKmh,
            "matchSpeed" to snapshot.matchSpeed,
            "matchSatellites" to snapshot.matchSatellites,
            "recentSatellites" to snapshot.recentSatellites,
            "requiredSatelliteCount" to snapshot.requiredSatelliteCount,
            "enterAir" to snapshot.enterAir,
            "autoRecordEnabled" to snapshot.autoRecordEnabled,
            "tokenPresent" to snapshot.tokenPresent,
            "serverConfigPresent" to snapshot.serverConfigPresent,
            "endJourneyCooldownPassed" to snapshot.endJourneyCooldownPassed,
            "notStartReason" to reason,
            "speedNotMatchedCount" to speedNotMatchedCount
        ) + buildLocationExtras(snapshot.location) + snapshot.startWindowDetails
    }

    /**
     * Treats null as false, for calls made through a safe-call chain.
     */
    private fun Boolean?.orFalse(): Boolean = this ?: false

    /**
     * Any exception thrown while probing turns into false, so a failed check reads the same as a
     * negative one.
     */
    private fun safeBoolean(block: () -> Boolean): Boolean = try { block() } catch (e: Exception) { false }
}
