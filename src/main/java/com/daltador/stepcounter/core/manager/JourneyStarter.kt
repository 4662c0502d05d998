/*
 * Decides whether a journey recording should begin and, when it does, resets recording state and
 * starts sensors. A user click in checkAutoStart starts at once unless already driving. An
 * automatic check gathers failed preconditions, then requires the first eight points to exceed the
 * server speed threshold with at least eleven satellites, recording a diagnostics snapshot each
 * time. startJourney persists the journey row first, discards buffered points, rewrites storage
 * and MainManager state, replays the seed rows and registers sensors. Its false return stops
 * checkAutoStart before any start is logged.
 */
package com.daltador.stepcounter.core.manager

import android.text.TextUtils
import cn.hutool.core.date.DateTime
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.gyf.cactus.Cactus
import com.daltador.report.pnetwork.bean.GnsBean
import com.daltador.report.pnetwork.bean.LocalBasic
import com.daltador.stepcounter.core.SensorHub
import com.daltador.stepcounter.core.diagnosis.MileageDiagnosisManager
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.utils.DateTimeUtils
import app.storage.StorageRegistry
import com.tencent.bugly.crashreport.CrashReport

internal object JourneyStarter {
    /**
     * Returns false without touching in-memory state when there is no service context or the
     * database insert throws, reporting the exception to Bugly; otherwise it returns true after
     * registering sensors.
     */
    fun startJourney(
        seed: TrackSeed,
        lastBean: GnsBean?,
        clickStart: Boolean,
        serviceRegister: () -> Unit,
    ): Boolean {
        // currentTime doubles as the journey's name: it becomes the remote .txt file name, the
        // stored journey_way_name and, through that, the local cache file.
        val currentTime = DateTimeUtils.getCurrentDateTime()
        val journeyId = IdGenerators.snowflake.next()
        val beginTime = DateTime(seed.startAt).toStringDefaultTimeZone()
        val serviceContext = Cactus.h.a().c ?: return false
        try {
            DBJourneyHelper.startJourney(
                journeyId, currentTime,
                StorageRegistry.getStorage("driving").getInt("user_id_pro", 0),
                beginTime, MainManager.getRemoteBaseUrl() + currentTime + ".txt",
                seed.rows
            )
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            return false
        }
        // Points still buffered from an earlier attempt belong to no journey, so they are logged
        // urgently as discarded. The buffer, its last bean and its start marker are then reset
        // under the buffer's lock.
        synchronized(GnsRecordBuffer) {
            if (GnsRecordBuffer.pendingBeans.isNotEmpty()) {
                RecordingDiagnostics.record(
                    "point_buffer_discarded",
                    GnsRecordBuffer.journeyStartMarker ?: RecordingDiagnostics.currentJourney(),
                    mapOf(
                        "bufferedPointCount" to GnsRecordBuffer.pendingBeans.size,
                        "discardReason" to "new_journey_buffer_reset"
                    ),
                    urgent = true
                )
            }
            GnsRecordBuffer.pendingBeans.clear()
            GnsRecordBuffer.lastGnsBean = null
            GnsRecordBuffer.journeyStartMarker = null
            RecordingDiagnostics.bufferedPointCount = 0
        }
        StorageRegistry.getStorage("driving").putBoolean("click_start", clickStart)
        StorageRegistry.getStorage("driving").putBoolean("click_server_start", clickStart)
        if (clickStart) {
            // Only a manual start sets the in-memory journeyWayName to force, while the stored
            // journey_way_name stays the timestamp, so the two can differ.
            MainManager.journeyWayName = "force"
        }
        MainManager.lastUpdateTimeMs = 0L
        MainManager.currentUpload = null
        StorageRegistry.getStorage("driving").putString("journey_way_name", currentTime)
        StorageRegistry.getStorage("driving").putLong("journey_id", journeyId)
        // Reads back the value just written, so this equals currentTime unless storage returns
        // null, which gives an empty string.
        val journeyWayName = StorageRegistry.getStorage("driving").getString("journey_way_name", "") ?: ""
        synchronized(MainManager.rowLock) {
            MainManager.rawRowBuffer.clear()
        }
        MainManager.lastRecordedRow = journeyWayName
        // currentSensorFile stays null when no service context exists at this moment.
        MainManager.currentSensorFile = Cactus.h.a().c?.let { MainManager.getJourneyCacheFile(it, journeyWayName) }
        StorageRegistry.getStorage("driving").putBoolean("click_server_end", false)
        MainManager.companionRouteIndexesA.clear()
        MainManager.companionRouteIndexesB.clear()
        MainManager.cachedUploadFile.clear()
        MainManager.pendingCandidates.clear()
        synchronized(MainManager.rowLock) {
            MainManager.rawRowBuffer.clear()
        }
        MainManager.rawRows.clear()
        MainManager.companionRawRows.clear()
        MainManager.routePoints.clear()
        MainManager.journeyStartTime = beginTime
        MainManager.journeyEndTime = ""
        // Seed rows are appended only after every row collection is cleared, so the journey begins
        // with exactly the start-window or forced rows.
        seed.rows.forEach(MainManager::appendRawRow)
        synchronized(GnsRecordBuffer) {
            // The last bean is kept only when seed rows were replayed; an empty seed leaves no
            // previous point to continue from.
            GnsRecordBuffer.lastGnsBean = if (seed.rows.isNotEmpty()) lastBean else null
        }
        // Once isDriving is true, later click starts return early and automatic checks are blocked
        // with already_driving.
        MainManager.setDrivingState(true)
        MainManager.updateUploadBean(false)
        MainManager.journeyEnded = false
        StorageRegistry.getStorage("driving").putInt("file_upload_failed_count", 0)
        // The callback handed to SensorHub is checkAutoStart's autoStart, not its serviceRegister,
        // which runs only after a successful start.
        SensorHub.registerSensors(serviceContext, serviceRegister)
        Cactus.h.a().b("JOURNEY_START")
        return true
    }
    /**
     * Synchronized on JourneyStarter, so two concurrent calls cannot both pass the isDriving check
     * and start two journeys.
     */
    @Synchronized
    fun checkAutoStart(
        gnsBeans: List<GnsBean>,
        localBasic: LocalBasic?,
        lastLocation: AMapLocation?,
        option: AMapLocationClientOption?,
        clickStart: Boolean,
        serviceRegister: () -> Unit,
        autoStart: () -> Unit,
    ) {
        // A click start skips every other precondition; its seed holds one forced record built
        // from the first point, or nothing when gnsBeans is empty.
        if (clickStart) {
            if (MainManager.isDriving) {
                return
            }
            val now = System.currentTimeMillis()
            val lastBean = gnsBeans.firstOrNull()
            val seed = lastBean?.let { TrackSeed(listOf(GnsRecordBuffer.buildGnsRecord(it, option, drivingSwitch = true, startMethod = "force")), now) }
                ?: TrackSeed(emptyList(), now)
            if (!startJourney(seed, lastBean, clickStart = true, autoStart)) {
                return
            }
            MileageDiagnosisManager.recordJourneyStart(true, lastLocation, MainManager.journeyWayName)
            serviceRegister.invoke()
        } else {
            val startCheckId = MileageDiagnosisManager.nextEventId()
            // With nine or more points required, a passing check always has a full window of eight
            // candidates.
            val candidateBeans = gnsBeans.take(8)
            val now = System.currentTimeMillis()
            // The start window is built only when not driving and at least nine points exist.
            // Otherwise an empty seed is used, and its windowDetails still go into the snapshot.
            val seed =
                if (!MainManager.isDriving &&
                    gnsBeans.size >= 9
                ) {
                    GnsRecordBuffer.buildStartWindow(
                        candidateBeans,
                        option,
                        now,
                        MainManager.lastUploadTimeMs
                    )
                } else {
                    TrackSeed(emptyList(), now)
                }
            val token = StorageRegistry.getStorage("driving").getString("token", "")
            val hasToken = !TextUtils.isEmpty(token ?: "")
            // Example: lastUploadTimeMs 1000000 and now 1010000 differ by exactly 10000, which is
            // not above 10000, so the start is blocked.
            val cooldownPassed = now - MainManager.lastUploadTimeMs > 10000L
            // Every failed precondition is collected, not just the first, so one snapshot lists
            // all reasons.
            val blockingReasons = mutableListOf<String>()
            if (gnsBeans.size < 9) blockingReasons.add("gns_point_count")
            if (MainManager.isDriving) blockingReasons.add("already_driving")
            // Auto recording counts as enabled unless detection_status is stored as false.
            if (!StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true)) blockingReasons.add("auto_record_disabled")
            if (localBasic == null) blockingReasons.add("server_config_missing")
            if (!hasToken) blockingReasons.add("token_missing")
            if (!cooldownPassed) blockingReasons.add("end_journey_cooldown")

            // A blocked check logs both a start check and a not-matched event, with speed and
            // satellite matches left null.
            if (blockingReasons.isNotEmpty()) {
                val blockedSnapshot = MileageDiagnosisManager.StartDecisionSnapshot(
                    gnsPointCount = gnsBeans.size, openMaxSpeed = localBasic?.openMaxSpeed,
                    recentSpeedsKmh = candidateBeans.map { it.location.speed * 3.6 },
                    matchSpeed = null, enterAir = MainManager.lowPowerMode,
                    autoRecordEnabled = StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true),
                    tokenPresent = hasToken, serverConfigPresent = localBasic != null,
                    endJourneyCooldownPassed = cooldownPassed, isDriving = MainManager.isDriving,
                    startPreconditionsPassed = false, failedPreconditions = blockingReasons,
                    location = lastLocation,
                    startWindowDetails = seed.windowDetails,
                    matchSatellites = null,
                    recentSatellites = candidateBeans.map { it.location.satellites },
                    requiredSatelliteCount = 11,
                )
                MileageDiagnosisManager.recordStartCheck(blockedSnapshot, startAttemptId = startCheckId)
                MileageDiagnosisManager.recordStartNotMatched(blockedSnapshot, startAttemptId = startCheckId, reason = "start_precondition_not_met")
                return
            }
            // The 0.0 fallback is never reached here, since a missing config was already blocked
            // above.
            val openMaxSpeed = localBasic?.openMaxSpeed ?: 0.0
            // location.speed is multiplied by 3.6 to compare in km/h, e.g. 10 m/s becomes 36 km/h,
            // which passes a threshold of 30.
            val recentSpeed = candidateBeans.map { it.location.speed * 3.6 }
            val recentSatellites = candidateBeans.map { it.location.satellites }
            // One point at or below the threshold, or below eleven satellites, fails the whole
            // window.
            val speedMatched = recentSpeed.all { it > openMaxSpeed }
            val satellitesMatched = recentSatellites.all { it >= 11 }

            // Log location quality diagnostics if location has issues
            val locationIssues = MainManager.detectGapIssues(lastLocation)
            // Location quality issues are only logged and never block the start.
            if (locationIssues.isNotEmpty()) {
                MileageDiagnosisManager.recordStartLocationQuality(
                    location = lastLocation,
                    reasons = locationIssues,
                    source = "journey_starter"
                )
            }

            val snapshot = MileageDiagnosisManager.StartDecisionSnapshot(
                gnsPointCount = gnsBeans.size, openMaxSpeed = openMaxSpeed,
                recentSpeedsKmh = recentSpeed, matchSpeed = speedMatched,
                enterAir = MainManager.lowPowerMode,
                autoRecordEnabled = StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true),
                tokenPresent = hasToken, serverConfigPresent = localBasic != null,
                endJourneyCooldownPassed = cooldownPassed, isDriving = MainManager.isDriving,
                startPreconditionsPassed = true, failedPreconditions = emptyList(),
                location = lastLocation,
                startWindowDetails = seed.windowDetails,
                matchSatellites = satellitesMatched,
                recentSatellites = recentSatellites,
                requiredSatelliteCount = 11,
            )
            MileageDiagnosisManager.recordStartCheck(snapshot, startAttemptId = startCheckId)
            // Low power mode blocks only after speed and satellites match. The else branches
            // report the first failing reason in the order speed, satellites, low power.
            if (speedMatched && satellitesMatched && !MainManager.lowPowerMode) {
                // candidateBeans is non-empty here because at least nine points passed the count
                // check.
                if (!startJourney(seed, candidateBeans.firstOrNull(), clickStart = false, autoStart)) return
                MileageDiagnosisManager.recordJourneyStart(false, lastLocation, MainManager.journeyWayName)
                serviceRegister.invoke()
            } else if (!speedMatched) {
                MileageDiagnosisManager.recordStartNotMatched(snapshot, startAttemptId = startCheckId, reason = "start_speed_not_matched")
            } else if (!satellitesMatched) {
                MileageDiagnosisManager.recordStartNotMatched(snapshot, startAttemptId = startCheckId, reason = "start_satellites_not_matched")
            } else {
                MileageDiagnosisManager.recordStartNotMatched(snapshot, startAttemptId = startCheckId, reason = "start_blocked_by_enter_air")
            }
        }
    }
}
