/*
 * Stores recorded journeys in an ObjectBox box and uploads finished ones. startJourney creates a
 * row with its first rows inside a transaction. updateTrip then appends rows, using identity read
 * through buildWriteTarget, and recomputes endpoints and distance. syncData walks a user's cached
 * journeys: it deletes a row after a successful upload and keeps it on any failure code.
 * journeyMutex serializes the read-modify-put sequences of the update methods, while syncMutex
 * lets only one sync run at a time. Diagnostic snapshots are recorded at start, at end, when an
 * upload is selected and when a journey is retained.
 */
package com.daltador.stepcounter.db

import cn.hutool.core.date.DateTime
import com.amap.api.location.AMapLocation
import com.gyf.cactus.Cactus
import kotlin.coroutines.resume
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.PointParser
import com.daltador.stepcounter.core.manager.UploadPayloads
import com.daltador.stepcounter.db.bean.Journey
import com.daltador.stepcounter.db.bean.Journey_
import com.daltador.stepcounter.db.bean.ParkingAddressDb
import com.daltador.stepcounter.db.bean.UploadBean
import com.tencent.bugly.crashreport.CrashReport
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import app.storage.StorageRegistry
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object DBJourneyHelper {
    /**
     * Only taken with tryLock in syncData here, so a second caller gets an alreadyRunning result
     * instead of waiting.
     */
    internal val syncMutex = Mutex()
    /**
     * Guards get-modify-put on journey rows so concurrent appends or field updates don't overwrite
     * each other's writes. Kotlin's Mutex is not reentrant, so code holding it must not call
     * another method here that locks it again; saveJourney doesn't lock, which is why updateTrip
     * can call it.
     */
    private val journeyMutex = Mutex()

    /**
     * The Int user id is widened to Long to match the query property; no matches yields an empty
     * list.
     */
    suspend fun getJourneys(userId: Int): MutableList<Journey> = withContext(Dispatchers.IO) {
        BoxStoreHolder.boxStore.boxFor(Journey::class.java).query().apply {
            equal(Journey_.userId, userId.toLong())
        }.build().find()
    }

    /**
     * An id of 0 is treated as "no journey" and nothing is queried or removed.
     */
    internal suspend fun remove(id: Long) = withContext(Dispatchers.IO) {
        if (id != 0L) {
            BoxStoreHolder.boxStore.boxFor(Journey::class.java).query().apply {
                equal(Journey_.id, id)
            }.build().remove()
        }
    }

    /**
     * The String id goes through toLong, so non-numeric text throws NumberFormatException before
     * any removal.
     */
    suspend fun removeAll(userId: String) {
        withContext(Dispatchers.IO) {
            BoxStoreHolder.boxStore.boxFor(Journey::class.java).query().apply {
                equal(Journey_.userId, userId.toLong())
            }.build().remove()
        }
    }

    /**
     * Uses the journey's own parking list when it has entries and otherwise loads the one stored
     * separately under the journey id; endpoint fields are then filled from the trip rows.
     */
    internal suspend fun createUploadBean(journey: Journey): UploadBean {
        val parkList = if (journey.parkList.isNotEmpty()) {
            journey.parkList
        } else {
            DBParkingListHelper.getParkingList(journey.id)
        }
        return UploadBean().apply {
            distance = journey.distance
            startTime = journey.startTime
            endTime = journey.endTime
            wayUrl = journey.wayUrl
            mapType = journey.mapType
            this.parkList = parkList.toMutableList()
            MainManager.applyJourneyEndpoints(this, journey.trip.asSequence())
        }
    }

    // Resolves to null on success, otherwise to the failure code.
    private suspend fun uploadJourney(journey: Journey, uploadBean: UploadBean): Int? {
        // Returns -3 without attempting an upload when this value is null.
        val viewModel = Cactus.h.a().a ?: return -3
        return suspendCancellableCoroutine { cont ->
            val resumed = AtomicBoolean(false)
            viewModel.uploadJourney(
                journey.fileName,
                uploadBean,
                true,
                successCallback = { if (resumed.compareAndSet(false, true)) cont.resume(null) },
                failCallback = { if (resumed.compareAndSet(false, true)) cont.resume(it) },
            )
        }
    }

    /**
     * Keeps the row in the box and tries to make sure the raw track file exists and is non-empty,
     * rewriting it when missing or empty, then records whether that succeeded.
     */
    internal suspend fun retainUntrustedJourney(journey: Journey) {
        withContext(Dispatchers.IO) {
            val reason = "uploaded_file_endpoint_check_failed"
            val preservedResult = runCatching {
                // No files directory means the file can't be checked, so it counts as not
                // preserved.
                val root = Cactus.h.a().c?.filesDir?.canonicalFile ?: return@runCatching false
                val fileTarget = File(root, "${journey.fileName}.txt").canonicalFile
                // Canonicalizing and comparing the parent rejects a fileName that would leave the
                // directory; for example "../x" resolves above root and gives false.
                if (fileTarget.parentFile != root) return@runCatching false
                if (!fileTarget.isFile || fileTarget.length() == 0L) {
                    MainManager.writeJourneyOssFile(true, journey.fileName, StorageRegistry.getStorage("driving").getInt("user_id_pro", 0))
                }
                // Checked again after the possible rewrite, so true only if a non-empty file is
                // now present.
                fileTarget.isFile && fileTarget.length() > 0L
            }
            // Cancellation must not be swallowed by the fallback below.
            preservedResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            // Any other exception is reported as false rather than stopping the diagnostics below.
            val rawTrackPreserved = preservedResult.getOrDefault(false)
            logJourneySnapshot(
                journey,
                "retained",
                mapOf("retainReason" to reason, "rawTrackFilePreserved" to rawTrackPreserved),
            )
            RecordingDiagnostics.record(
                event = "cached_journey_retained",
                ref = RecordingDiagnostics.JourneyRef(journey.userId ?: 0, journey.id, journey.fileName),
                values = mapOf(
                    "retainReason" to reason,
                    "savedPointCount" to journey.trip.size,
                    "rawTrackFilePreserved" to rawTrackPreserved,
                ),
                urgent = true,
            )
        }
    }

    /**
     * Uploads one user's cached journeys in order and tallies each outcome in an immutable result
     * rebuilt with copy.
     */
    internal suspend fun syncData(userId: Int): JourneySyncResult {
        if (!syncMutex.tryLock()) return JourneySyncResult(alreadyRunning = true)
        try {
            val journeys = getJourneys(userId)
            var result = JourneySyncResult(totalCount = journeys.size)
            journeys.forEach { journey ->
                if (MainManager.isDriving || StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) != userId) {
                    // This return leaves syncData itself with the counts so far, and the finally
                    // block still unlocks. It happens when driving starts or the stored user
                    // changes, and later journeys stay cached.
                    return result.copy(interrupted = true)
                }
                // A blank endTime marks a journey still being recorded; it is counted and skipped,
                // never uploaded.
                if (journey.endTime.isBlank()) {
                    RecordingDiagnostics.record(
                        event = "cached_journey_retained",
                        ref = RecordingDiagnostics.JourneyRef(journey.userId ?: 0, journey.id, journey.fileName),
                        values = mapOf("retainReason" to "unfinished_draft", "savedPointCount" to journey.trip.size),
                    )
                    result = result.copy(unfinishedCount = result.unfinishedCount + 1)
                    return@forEach
                }
                try {
                    logJourneySnapshot(journey, "cached_upload_selected")
                    // null means uploaded, -5 untrusted, -2 empty track; every other code,
                    // including -3, counts as failed. Only the null case deletes the row.
                    when (uploadJourney(journey, createUploadBean(journey))) {
                        null -> {
                            remove(journey.id)
                            result = result.copy(uploadedCount = result.uploadedCount + 1)
                            Cactus.h.a().b("UPDATE_REDPOINT")
                        }
                        -5 -> {
                            retainUntrustedJourney(journey)
                            result = result.copy(untrustedCount = result.untrustedCount + 1)
                        }
                        -2 -> {
                            // The row is kept and counted only, so it is tried again on the next
                            // sync.
                            result = result.copy(emptyTrackCount = result.emptyTrackCount + 1)
                        }
                        else -> {
                            result = result.copy(failedCount = result.failedCount + 1)
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancelling the sync stops it rather than being tallied as a
                    // failed upload.
                    throw e
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    result = result.copy(failedCount = result.failedCount + 1)
                }
            }
            return result
        } finally {
            // Runs on normal return, the early interrupted return and exceptions alike.
            syncMutex.unlock()
        }
    }

    /**
     * Returns the existing row for the id after checking its fileName matches. Otherwise it
     * creates and stores an open journey with a blank endTime. It takes no lock itself and is used
     * inside updateTrip's lock.
     */
    internal suspend fun saveJourney(target: WriteTarget): Journey = withContext(Dispatchers.IO) {
        val box = BoxStoreHolder.boxStore.boxFor(Journey::class.java)
        box.get(target.journeyId)?.also { journey ->
            check(journey.fileName == target.fileName) { "Journey identity mismatch" }
        } ?: Journey().apply {
            id = target.journeyId
            fileName = target.fileName
            trip = arrayListOf<String>()
            startTime = target.startTime
            endTime = ""
            // The way URL is the remote base URL followed by fileName and ".txt".
            wayUrl = MainManager.getRemoteBaseUrl() + target.fileName + ".txt"
            mapType = 1
            type = 1
            userId = target.userId
            box.put(this)
        }
    }

    /**
     * Appends rows to the target journey, creating it if absent, and returns the stored journey,
     * or null when the id is 0.
     */
    internal suspend fun updateTrip(list: List<String>, location: AMapLocation?, isEnd: Boolean, target: WriteTarget): Journey? = withContext(Dispatchers.IO) {
        journeyMutex.withLock {
            if (target.journeyId == 0L) return@withLock null
            val box = BoxStoreHolder.boxStore.boxFor(Journey::class.java)
            val journey = box.get(target.journeyId) ?: saveJourney(target)
            check(journey.fileName == target.fileName) { "Journey identity mismatch" }
            // A fresh copy is built so the stored list is replaced as a whole.
            val tripList: ArrayList<String> = ArrayList(journey.trip)
            tripList.addAll(list)
            // Only fills a missing start time, so a start saved earlier is kept.
            if (journey.startTime.isNullOrEmpty()) journey.startTime = target.startTime
            journey.trip = tripList
            // endTime is only set when isEnd; later calls with isEnd false leave it as it is.
            if (isEnd) journey.endTime = target.endTime
            // Start coordinates come from the first filtered point on every call. End coordinates
            // are only written once the journey has an endTime.
            PointParser.filterRecords(tripList.asSequence(), null, null).also { trackPoints ->
                trackPoints.start?.apply {
                    journey.startLatitude = latitude
                    journey.startLongitude = longitude
                }
                if (journey.endTime.isNotBlank()) {
                    trackPoints.end?.apply {
                        journey.endLatitude = latitude
                        journey.endLongitude = longitude
                    }
                }
            }
            // Distance never decreases here: stored 1200 with a recomputed 1150 stays 1200, while
            // a recomputed 1300 replaces it.
            journey.distance = maxOf(journey.distance, MainManager.analyzeTrackDistance(tripList.asSequence()).distanceWithoutBridgedGapsMeters)
            box.put(journey)
            if (isEnd) logJourneySnapshot(journey, "end_persisted")
            journey
        }
    }

    /**
     * Overwrites the distance directly, so unlike updateTrip it can lower it; the next updateTrip
     * keeps the larger of this value and the recomputed one.
     */
    suspend fun updateDistance(id: Long, distance: Double) {
        withContext(Dispatchers.IO) {
            if (id == 0L) return@withContext
            journeyMutex.withLock {
                val box = BoxStoreHolder.boxStore.boxFor(Journey::class.java)
                // A missing row is a no-op; leaving through withLock still releases the mutex.
                val journey = box.get(id) ?: return@withContext
                journey.distance = distance
                box.put(journey)
            }
        }
    }

    /**
     * Each matching row is re-read by id under the lock and its userId and fileName are re-checked
     * before wayUrl is written.
     */
    internal suspend fun updateWayUrl(wayUrl: String, fileName: String, userId: Int) = withContext(Dispatchers.IO) {
        journeyMutex.withLock {
            val box = BoxStoreHolder.boxStore.boxFor(Journey::class.java)
            getJourneys(userId).filter { it.fileName == fileName }.forEach {
                box.get(it.id)?.takeIf { journey -> journey.userId == userId && journey.fileName == fileName }?.apply {
                    this.wayUrl = wayUrl
                    box.put(this)
                }
            }
        }
    }

    /**
     * Blocking, not suspend. The row and its initial rows are written in one transaction, and the
     * diagnostics batch opened first is closed as committed with the stored row count, or as
     * failed.
     */
    internal fun startJourney(
        id: Long,
        fileName: String,
        userId: Int,
        startTime: String,
        wayUrl: String,
        rows: List<String>,
    ): Journey {
        val owner = RecordingDiagnostics.JourneyRef(userId, id, fileName)
        val pending = RecordingDiagnostics.beginBatch(owner, rows, false)
        return try {
            BoxStoreHolder.boxStore.callInTx {
                val box = BoxStoreHolder.boxStore.boxFor(Journey::class.java)
                Journey().apply {
                    this.id = id
                    this.fileName = fileName
                    trip = ArrayList(rows)
                    this.startTime = startTime
                    endTime = ""
                    this.wayUrl = wayUrl
                    mapType = 1
                    type = 1
                    this.userId = userId
                    box.put(this)
                }
            }.also { journey ->
                RecordingDiagnostics.finishBatch(pending, "committed", journey.trip.size)
                logJourneySnapshot(journey, "start_persisted")
            }
        } catch (e: Exception) {
            RecordingDiagnostics.finishBatch(pending, "failed", exception = e)
            // Rethrown after the failure is recorded, so callers still see the error.
            throw e
        }
    }

    /**
     * Applies the parking list to the journey whose id is held in the "driving" storage; an id of
     * 0 or a missing row changes nothing.
     */
    internal suspend fun updateDangerous(parkList: List<ParkingAddressDb>) = withContext(Dispatchers.IO) {
        val box = BoxStoreHolder.boxStore.boxFor(Journey::class.java)
        val id = StorageRegistry.getStorage("driving").getLong("journey_id")
        if (id == 0L) return@withContext
        journeyMutex.withLock {
            box.get(id)?.apply {
                this.parkList = parkList
                box.put(this)
            }
        }
    }

    internal suspend fun getJourney(id: Long): Journey? = withContext(Dispatchers.IO) {
        if (id == 0L) null else BoxStoreHolder.boxStore.boxFor(Journey::class.java).get(id)
    }

    /**
     * Failures while building or recording the snapshot go to CrashReport and don't propagate, so
     * persistence and sync continue. extra is merged last and overrides keys with the same name.
     */
    private fun logJourneySnapshot(journey: Journey, eventName: String, extra: Map<String, Any?> = emptyMap()) {
        runCatching {
            RecordingDiagnostics.record(
                event = "journey_recovery_snapshot",
                ref = RecordingDiagnostics.JourneyRef(journey.userId ?: 0, journey.id, journey.fileName),
                values = mapOf(
                    "recoveryStage" to eventName,
                    "savedStartTime" to journey.startTime,
                    "savedEndTime" to journey.endTime,
                    "distanceEstimateMeters" to journey.distance,
                    "savedPointCount" to journey.trip.size,
                    "savedWayUrl" to journey.wayUrl,
                    "savedStartingPoint" to journey.startLocation,
                    "savedEndPoint" to journey.endLocation,
                    "savedStartingLocation" to UploadPayloads.buildUnverifiedPayload(journey.startLatitude, journey.startLongitude),
                    "savedEndLocation" to UploadPayloads.buildUnverifiedPayload(journey.endLatitude, journey.endLongitude),
                    "savedAddressSource" to "cache_metadata_unverified",
                ) + MainManager.endpointRecoverySummary(
                    journey.trip,
                    journey.startTime,
                    journey.endTime,
                ) + extra,
                urgent = true,
            )
        }.onFailure(CrashReport::postCatchedException)
    }

    /**
     * Identity and times captured once, so a write can check it targets the expected journey.
     */
    data class WriteTarget(
        val journeyId: Long,
        val fileName: String,
        val userId: Int,
        val startTime: String,
        val endTime: String,
    )

    /**
     * endTime stays "" unless isEnd; when isEnd and no end time is set, the current time is used.
     */
    fun buildWriteTarget(isEnd: Boolean): WriteTarget {
        val storage = StorageRegistry.getStorage("driving")
        val id = storage.getLong("journey_id")
        /**
         * The stored string may be null, so it falls back to an empty name.
         */
        val fileName = storage.getString("journey_way_name", "") ?: ""
        val userId = storage.getInt("user_id_pro", 0)
        val startTime = MainManager.journeyStartTime
        val endTime = if (isEnd) MainManager.journeyEndTime.ifBlank { DateTime.now().toStringDefaultTimeZone() } else ""
        return WriteTarget(id, fileName, userId, startTime, endTime)
    }
}
