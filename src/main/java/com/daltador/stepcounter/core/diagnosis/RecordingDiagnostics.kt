/*
 * Records diagnostic events about step and route recording into a per-session journal, and keeps a
 * small state snapshot per process so that the next start can link a process exit to what was
 * happening just before it. Callers build an event map on their own thread with a copy of the
 * runtime state, then hand it to one background worker thread. That thread appends the event to
 * the journal and overwrites the process's state file. `initialize` must succeed first; until then
 * `record` and `awaitWorker` return at once. At startup the worker reads the last snapshot, then
 * queries the platform's exit history and logs any exit not already recorded.
 */
package com.daltador.stepcounter.core.diagnosis

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.util.AtomicFile
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.GsonUtils
import org.json.JSONArray
import org.json.JSONObject
import app.storage.StorageRegistry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

object RecordingDiagnostics {
    private const val SCHEMA_VERSION = 2
    private const val DIAGNOSTICS_VERSION = "recording_runtime_v3_20261106"
    /**
     * Differs on each load of this object, so every process run gets its own session id; it keys
     * the journal files, names event ids and goes into each snapshot.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * Captured when the object is first initialized, not read from the system; exit attribution
     * compares exit timestamps against this value from the stored snapshot.
     */
    private val processStartedAt = System.currentTimeMillis()
    private val processStartedElapsedMs = SystemClock.elapsedRealtime()
    /**
     * Numbers events in build order within this process; it is appended to the session id to form
     * `diagnosticSessionId`.
     */
    private val eventSequence = AtomicLong(0)
    /**
     * Dropped, failure and pending counts are reported inside the next event that gets written,
     * then reset, so a loss shows up in the following journal line.
     */
    private val droppedEvents = AtomicLong(0)
    private val writeFailures = AtomicLong(0)
    private val pendingBatches = AtomicLong(0)
    /**
     * A single thread with a bounded queue of 256 runs tasks in submission order, and this
     * ordering is what lets `awaitWorker` work as a barrier. When the queue is full, `execute`
     * throws, and callers count that as a dropped event instead of blocking.
     */
    private val worker = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(256),
        ThreadFactory { action ->
            Thread(action, "diagnosis-recording-journal").apply {
                isDaemon = true
                priority = Thread.MIN_PRIORITY
            }
        }
    )

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var processName = ""

    @Volatile
    private var isMainProcess = false
    /**
     * Created on the worker thread during `initialize`; while it is null, `persistEvent` fails and
     * counts a write failure.
     */
    @JvmField
    internal var journal: DiagnosisSessionWriter? = null
    var lastFlushElapsed = 0L
    /**
     * Elapsed time of the newest event whose snapshot was written to the state file; only
     * `persistEvent` reads or writes it.
     */
    private var lastStateEventElapsed = 0L
    internal val lock = Any()
    /**
     * Newest point time per journey, for batches accepted and for batches committed, guarded by
     * `lock`; `trackLatest` keeps each map to at most 16 journeys.
     */
    internal val lastAcceptedPointAt = LinkedHashMap<JourneyRef, Long>()
    private val lastPersistedPointAt = LinkedHashMap<JourneyRef, Long>()

    /**
     * Callback fields are set from outside this object and only read here, copied into each
     * event's `runtimeState`.
     */
    @Volatile
    var lastCallbackAt = 0L

    @Volatile
    var lastCallbackElapsedMs = 0L

    @Volatile
    var lastCallbackFixAt = 0L

    @Volatile
    var lastCallbackError: Int? = null

    @Volatile
    var lastBatchElapsed = 0L

    @Volatile
    var bufferedPointCount = 0

    /**
     * Runs only once per process, and only while the `is_protection` flag in the `key_driving`
     * storage is true; later calls after a success do nothing. Any exception clears `appContext`,
     * so diagnostics stay off and a later call can try again.
     */
    @Synchronized
    fun initialize(context: Context) {
        if (appContext == null && StorageRegistry.getStorage("key_driving").getBoolean("is_protection", false)) {
            try {
                val appContext = context.applicationContext
                // From API 28 the process name comes straight from `Application`; below that it is
                // looked up among running processes by pid, falling back to `pid_<pid>`, for
                // example `pid_4321`.
                val currentProcessName =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Application.getProcessName()
                    } else {
                        val activityManager =
                            appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                        activityManager?.runningAppProcesses
                            ?.firstOrNull { it.pid == Process.myPid() }?.processName
                            ?: "pid_${Process.myPid()}"
                    }
                processName = currentProcessName
                // Only the process named exactly like the package counts as main; `buildEvent`
                // reads `MainManager` state only there.
                isMainProcess = currentProcessName == appContext.packageName
                this.appContext = appContext
                // Built on the calling thread so that its runtime state reflects the moment of
                // startup, although it is written later on the worker.
                val startupEvent = buildEvent("recording_process_start", currentJourney(), emptyMap())
                try {
                    worker.execute {
                        // Must run before this run's first `persistEvent`, which overwrites the
                        // state file for the same process name and would otherwise erase the
                        // previous run's snapshot.
                        val previousState = readPreviousState(processName)
                        journal = DiagnosisSessionWriter(
                            File(appContext.filesDir, "mileage_loss_diagnosis"),
                            sessionId
                        )
                        // Files left open by an earlier session are finalized before the first
                        // append; the count returned is reported in the startup event.
                        val recovered = journal?.finalizeOpenFiles() ?: 0
                        startupEvent["previousProcessState"] = previousState?.let {
                            GsonUtils.fromJsonSafe(it.toString(), MutableMap::class.java)
                        }
                        startupEvent["orphanedPartsRecovered"] = recovered
                        persistEvent(
                            startupEvent,
                            urgent = true
                        )
                        // Exit history is queried only from the main process, after the startup
                        // event has been written.
                        if (isMainProcess) recordExitHistory(previousState)
                        val removed = journal!!.pruneOldFiles(System.currentTimeMillis())
                        if (removed > 0) {
                            persistEventQuietly(
                                buildEvent(
                                    "recording_diagnostics_retention",
                                    currentJourney(),
                                    mapOf("removedParts" to removed)
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    droppedEvents.incrementAndGet()
                }
            } catch (e: Exception) {
                appContext = null
                writeFailures.incrementAndGet()
            }
        }
    }

    /**
     * Queues a no-op behind every task already submitted and waits for it. Because the worker has
     * one thread and runs in FIFO order, `true` means all earlier events were handled. Returns
     * `false` on timeout, on rejection from a full queue, or on interruption, and `true` at once
     * before initialization.
     */
    fun awaitWorker(timeoutMs: Long): Boolean {
        if (appContext == null) return true
        return try {
            worker.submit(Callable { true }).get(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            false
        }
    }

    fun record(
        event: String,
        ref: JourneyRef = currentJourney(),
        values: Map<String, Any?> = emptyMap(),
        urgent: Boolean = false
    ) {
        // Quietly ignored before `initialize` succeeds; such events are not counted anywhere.
        if (appContext == null) return
        val payload = try {
            buildEvent(event, ref, values)
        } catch (_: Exception) {
            writeFailures.incrementAndGet()
            return
        }
        try {
            worker.execute { persistEvent(payload, urgent) }
        } catch (e: Exception) {
            droppedEvents.incrementAndGet()
        }
    }

    fun batchSummary(batch: PendingBatch): Map<String, Any?> = mapOf(
        "batchId" to batch.batchId,
        "rowCount" to batch.rowCount,
        "batchLastPointAt" to batch.lastPointAt,
        "isEndBatch" to batch.endOfBatch
    )

    /**
     * Opens tracking for a batch of point rows and must be paired with one `finishBatch` call,
     * otherwise `pendingBatches` keeps counting it as pending. `lastPointAt` is the largest time
     * parsed from the rows, and 0 for an empty list.
     */
    fun beginBatch(
        journeyRef: JourneyRef,
        rows: List<String>,
        endOfBatch: Boolean
    ): PendingBatch {
        val batch = PendingBatch(
            journeyRef = journeyRef,
            batchId = UUID.randomUUID().toString(),
            rowCount = rows.size,
            lastPointAt = rows.maxOfOrNull { parseLastPointTime(it) } ?: 0L,
            startedElapsed = SystemClock.elapsedRealtime(),
            endOfBatch = endOfBatch
        )
        pendingBatches.incrementAndGet()
        synchronized(lock) { trackLatest(lastAcceptedPointAt, journeyRef, batch.lastPointAt) }
        record("point_batch_enqueued", journeyRef, batchSummary(batch))
        return batch
    }

    /**
     * Only the first call for a token takes effect, because of the compare-and-set, so a duplicate
     * finish cannot decrement `pendingBatches` twice. Only the outcome `committed` advances the
     * committed high-water mark. The result is written urgently for the last batch or for any
     * outcome other than committed.
     */
    internal fun finishBatch(
        token: PendingBatch,
        outcome: String,
        savedCount: Int? = null,
        exception: Throwable? = null
    ) {
        if (!token.completed.compareAndSet(false, true)) return
        pendingBatches.decrementAndGet()
        if (outcome == "committed") {
            synchronized(lock) { trackLatest(lastPersistedPointAt, token.journeyRef, token.lastPointAt) }
        }
        record(
            "point_batch_result",
            token.journeyRef,
            batchSummary(token) + mapOf(
                "outcome" to outcome,
                "savedPointCount" to savedCount,
                "queueAndWriteMs" to (SystemClock.elapsedRealtime() - token.startedElapsed),
                "errorClass" to exception?.javaClass?.name
            ),
            urgent = token.endOfBatch || outcome != "committed"
        )
    }

    // First stack frame outside the diagnostics and MainManager, formatted as class.method:line.
    fun callerLocation(): String {
        val caller = Throwable().stackTrace.firstOrNull {
            // Frames of any class whose method is named `stopLocation` are skipped too.
            !it.className.endsWith("RecordingDiagnostics") &&
                !it.className.endsWith("MainManager") &&
                it.methodName != "stopLocation"
        }
        return caller?.let { "${it.className}.${it.methodName}:${it.lineNumber}" } ?: "unknown"
    }

    /**
     * Reads the active journey from the `driving` storage; if no journey is set, the way name is
     * empty and the event's `hasJourney` becomes false.
     */
    fun currentJourney(): JourneyRef {
        val driving = StorageRegistry.getStorage("driving")
        return JourneyRef(
            userId = driving.getInt("user_id_pro", 0),
            localJourneyId = driving.getLong("journey_id"),
            journeyWayName = driving.getString("journey_way_name", "") ?: ""
        )
    }

    /**
     * Keeps the stored local journey id only when `fileName` equals the stored way name; for any
     * other file the id is 0 while the file name is still kept.
     */
    fun journeyFor(fileName: String): JourneyRef {
        val driving = StorageRegistry.getStorage("driving")
        val journeyId = driving.getString("journey_way_name", "") ?: ""
        return JourneyRef(
            driving.getInt("user_id_pro", 0),
            if (journeyId == fileName) driving.getLong("journey_id") else 0L,
            fileName
        )
    }

    /**
     * Assembles the event map. Top-level ids describe the journey passed in, while `runtimeState`
     * always describes the current journey from storage, so both can be compared. Process info is
     * added after the base keys and `extra` last, so an `extra` key replaces any field of the same
     * name.
     */
    private fun buildEvent(
        event: String,
        journeyRef: JourneyRef,
        extra: Map<String, Any?>
    ): MutableMap<String, Any?> {
        val now = System.currentTimeMillis()
        val sequence = eventSequence.incrementAndGet()
        val dateText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(now))
        val driving = StorageRegistry.getStorage("driving")
        val current = currentJourney()
        val runtimeState = mutableMapOf<String, Any?>(
            "userId" to current.userId,
            "journeyId" to current.localJourneyId,
            "journeyWayName" to current.journeyWayName,
            "persistedDrivingFlag" to driving.getBoolean("is_driving", false),
            "memoryStateAvailable" to isMainProcess,
            "lastCallbackAt" to lastCallbackAt,
            "lastCallbackElapsedMs" to lastCallbackElapsedMs,
            "lastCallbackFixAt" to lastCallbackFixAt,
            "lastCallbackError" to lastCallbackError,
            "pendingBatches" to pendingBatches.get(),
            "bufferedPointCount" to bufferedPointCount
        )
        // `MainManager` fields are only read inside the main process, and `memoryStateAvailable`
        // tells readers whether these keys are present.
        if (isMainProcess) {
            runtimeState += mapOf(
                "isDriving" to MainManager.isDriving,
                "startTime" to MainManager.journeyStartTime,
                "lastLocationTime" to MainManager.startTimeMs,
                "lastTimerTime" to MainManager.lastTimerTimeMs,
                "lastSensorTime" to max(MainManager.lastSensorTimeMs, MainManager.lastGpsTimeMs),
                "screenStatus" to MainManager.sampleRate,
                "batteryLevel" to MainManager.batteryLevel,
                "sensorActive" to MainManager.routeRecording,
                "memoryPointCount" to MainManager.rawRows.size,
                "startMethod" to MainManager.journeyWayName,
                "locationSource" to MainManager.lastIndex
            )
        }
        // Both maps are read under `lock` because `beginBatch` and `finishBatch` update them from
        // caller threads.
        val synchronizedState = synchronized(lock) {
            mapOf(
                "lastAcceptedPointAt" to (lastAcceptedPointAt[current] ?: 0L),
                "lastPersistedPointAt" to (lastPersistedPointAt[current] ?: 0L)
            )
        }
        runtimeState += synchronizedState
        return mutableMapOf<String, Any?>(
            "schemaVersion" to SCHEMA_VERSION,
            "event" to event,
            "eventTime" to now,
            "dt" to dateText,
            "phase" to "runtime",
            "diagnosticSessionId" to "runtime_${sessionId}_$sequence",
            "userId" to journeyRef.userId,
            "journeyId" to journeyRef.localJourneyId,
            "journeyWayName" to journeyRef.journeyWayName,
            "hasJourney" to journeyRef.journeyWayName.isNotBlank(),
            "eventSequence" to sequence,
            "appVersionCode" to driving.getInt("VERSION_CODE", 0),
            "appVersionName" to (driving.getString("VERSION_NAME", "") ?: ""),
            "androidVersion" to Build.VERSION.RELEASE,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "reasonCandidate" to "unknown",
            "runtimeState" to runtimeState
        ).apply {
            putAll(processInfo())
            putAll(extra)
        }
    }

    /**
     * Logs each platform-reported exit of this package once. It needs API 30 or higher; below
     * that, only an `unsupported_api` query event is written.
     */
    internal fun recordExitHistory(previousState: JSONObject?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            persistEventQuietly(
                buildEvent(
                    "process_exit_history_query",
                    currentJourney(),
                    mapOf("outcome" to "unsupported_api", "minApi" to 30)
                )
            )
            return
        }
        try {
            val context = appContext!!
            val manager = context.getSystemService(ActivityManager::class.java)
            // Asks for at most 50 entries for every process of the package, which is why the
            // summary marks the history as possibly truncated.
            val entries = manager.getHistoricalProcessExitReasons(context.packageName, 0, 50)
            val seenFile = stateFile("exit_history_seen")
            // A missing or unreadable seen-list starts empty, so every returned exit is treated as
            // new.
            val seen = try {
                JSONArray(String(AtomicFile(seenFile).readFully(), Charsets.UTF_8))
            } catch (e: Exception) {
                JSONArray()
            }
            val seenKeys = (0 until seen.length()).mapTo(ArrayList()) { seen.getString(it) }.toMutableSet()
            var newCount = 0
            entries.sortedWith(ExitInfoTimestampComparator()).forEach { exit ->
                val exitKey = "${exit.processName}:${exit.pid}:${exit.timestamp}:${exit.reason}:${exit.status}"
                if (exitKey in seenKeys) return@forEach
                // This process's own earlier snapshot was read before it was overwritten;
                // snapshots of other processes are read from their state files now.
                val attributedState = if (exit.processName == processName) {
                    previousState
                } else {
                    readPreviousState(exit.processName)
                }
                // An exit is linked to a snapshot only when the pid matches and the exit is not
                // older than both the snapshot's process start and its last state event. Missing
                // fields default to `Long.MAX_VALUE`, so they block the link. Example: snapshot
                // pid 100 with stateEventTime 5000, and an exit of pid 100 at 6000, is attributed;
                // the same exit at 4000 is not.
                val attributed = attributedState != null &&
                    attributedState.optInt("processId") == exit.pid &&
                    exit.timestamp >= attributedState.optLong("processStartedAt", Long.MAX_VALUE) &&
                    exit.timestamp >= attributedState.optLong("stateEventTime", Long.MAX_VALUE)
                val prior = if (attributed) attributedState?.optJSONObject("runtimeState") else null
                val ref = prior?.let {
                    JourneyRef(
                        it.optInt("userId"),
                        it.optLong("journeyId"),
                        it.optString("journeyWayName")
                    )
                } ?: JourneyRef(
                    StorageRegistry.getStorage("driving").getInt("user_id_pro", 0),
                    0,
                    ""
                )
                // The description is cut to 512 characters. `causeConfirmedByApp` is always false,
                // because the exit data comes from the platform, not from the app.
                val extra = mapOf<String, Any?>(
                    "exitKey" to exitKey,
                    "exitedProcessName" to exit.processName,
                    "exitedPid" to exit.pid,
                    "exitTime" to exit.timestamp,
                    "exitReason" to exit.reason,
                    "exitReasonName" to exitReasonName(exit.reason),
                    "exitStatus" to exit.status,
                    "exitDescription" to exit.description?.take(512),
                    "exitImportance" to exit.importance,
                    "exitPssKb" to exit.pss,
                    "exitRssKb" to exit.rss,
                    "correlation" to if (attributed) "previous_process_snapshot" else "unattributed_history",
                    "lastKnownProcessState" to if (attributed) {
                        GsonUtils.fromJsonSafe(attributedState.toString(), MutableMap::class.java)
                    } else {
                        null
                    },
                    "causeConfirmedByApp" to false
                )
                // A key is marked as seen only after its event is written, so an exit that failed
                // to persist is tried again on the next start.
                if (persistEvent(buildEvent("process_exit_history", ref, extra), urgent = true)) {
                    seenKeys += exitKey
                    newCount++
                }
            }
            // The set keeps insertion order, so keeping the last 200 keeps the keys read or added
            // most recently.
            val trimmedSeen = seenKeys.toList().takeLast(200)
            // The seen-list is written only when `closeAndRotate` reports `true`.
            if (journal?.closeAndRotate() == true) {
                writeAtomically(seenFile, JSONArray(trimmedSeen).toString())
            }
            persistEventQuietly(
                buildEvent(
                    "process_exit_history_query",
                    currentJourney(),
                    mapOf(
                        "outcome" to "queried",
                        "returnedCount" to entries.size,
                        "newRecordCount" to newCount,
                        "historyMayBeTruncated" to true
                    )
                )
            )
        } catch (error: Exception) {
            persistEventQuietly(
                buildEvent(
                    "process_exit_history_query",
                    currentJourney(),
                    mapOf("outcome" to "failed", "errorClass" to error.javaClass.name)
                )
            )
        }
    }

    fun processInfo(): Map<String, Any?> = mapOf(
        "recordingDiagnosticsVersion" to DIAGNOSTICS_VERSION,
        "processSessionId" to sessionId,
        "processId" to Process.myPid(),
        "processName" to processName,
        "processStartedAt" to processStartedAt,
        "processStartedElapsedMs" to processStartedElapsedMs,
        "elapsedRealtimeMs" to SystemClock.elapsedRealtime()
    )

    /**
     * Runs on the worker thread and returns whether the line was written. Pending drop, failure
     * and trim counts are taken and reset before the write; if the write fails they are added
     * back, with one more failure, so the next event reports them.
     */
    private fun persistEvent(payload: MutableMap<String, Any?>, urgent: Boolean): Boolean {
        val drops = droppedEvents.getAndSet(0)
        val failures = writeFailures.getAndSet(0)
        payload["diagnosticDroppedEvents"] = drops
        payload["diagnosticWriteFailures"] = failures
        val trimmedJournal = journal
        val trimmed = trimmedJournal?.let {
            // `rotatedCount` is read and reset while holding the journal's own monitor, the same
            // monitor used when the count is restored after a failure.
            synchronized(it) {
                val count = it.rotatedCount
                it.rotatedCount = 0
                count
            }
        }
        payload["diagnosticTrimmedParts"] = trimmed ?: 0
        return try {
            val activeJournal = journal ?: throw IllegalStateException("diagnostic journal not ready")
            activeJournal.appendLine(
                (payload["userId"] as Number).toInt(),
                payload["dt"].toString(),
                GsonUtils.toJson(payload),
                urgent
            )
            val elapsed = (payload["elapsedRealtimeMs"] as Number).toLong()
            // Events are built on caller threads, so one built earlier can be written after a
            // newer one; the snapshot only moves forward in elapsed time and is not replaced by
            // older state.
            if (elapsed >= lastStateEventElapsed) {
                // This snapshot is what `readPreviousState` returns on the next start and what
                // exit attribution checks pid and times against.
                writeAtomically(
                    stateFile(processName),
                    GsonUtils.toJson(
                        mutableMapOf(
                            "stateEventTime" to payload["eventTime"],
                            "stateEvent" to payload["event"],
                            "processSessionId" to sessionId,
                            "processName" to processName,
                            "processId" to Process.myPid(),
                            "processStartedAt" to processStartedAt,
                            "runtimeState" to payload["runtimeState"]
                        )
                    )
                )
                lastStateEventElapsed = elapsed
            }
            true
        } catch (e: Exception) {
            droppedEvents.addAndGet(drops)
            writeFailures.addAndGet(failures + 1)
            if (trimmedJournal != null && trimmed != null) {
                synchronized(trimmedJournal) { trimmedJournal.rotatedCount += trimmed }
            }
            false
        }
    }

    private fun persistEventQuietly(payload: MutableMap<String, Any?>) = persistEvent(payload, false)

    /**
     * Takes the third `|`-separated field as the point time. Example: `x|y|12345|z` gives 12345,
     * while `x|y` or a non-numeric third field gives 0.
     */
    internal fun parseLastPointTime(row: String): Long =
        row.split('|', limit = 4).getOrNull(2)?.toLongOrNull() ?: 0L

    /**
     * Keeps the larger value for a journey. Once more than 16 journeys are stored, the ones
     * inserted earliest are removed; updating an existing key does not change its position.
     */
    internal fun trackLatest(map: LinkedHashMap<JourneyRef, Long>, ref: JourneyRef, value: Long) {
        map[ref] = max(map[ref] ?: 0L, value)
        while (map.size > 16) map.remove(map.keys.first())
    }

    /**
     * Characters outside letters, digits, dot, underscore and dash become `_`, so `com.app:remote`
     * maps to `com.app_remote.json` in the `runtime_state` folder.
     */
    private fun stateFile(processName: String): File = File(
        File(appContext!!.filesDir, "mileage_loss_diagnosis"), "runtime_state"
    ).resolve("${processName.replace(Regex("[^A-Za-z0-9._-]"), "_")}.json")

    /**
     * Returns null when the file is missing or is not a JSON object.
     */
    private fun readPreviousState(processName: String): JSONObject? = try {
        JSONObject(String(AtomicFile(stateFile(processName)).readFully(), Charsets.UTF_8))
    } catch (e: Exception) {
        null
    }

    /**
     * Writes through `AtomicFile`, so readers see either the old content or the complete new
     * content. On error the partial write is discarded and the exception rethrown, so
     * `persistEvent` counts it as a failure.
     */
    private fun writeAtomically(file: File, content: String) {
        file.parentFile?.mkdirs()
        val atomicFile = AtomicFile(file)
        val output = atomicFile.startWrite()
        try {
            output.write(content.toByteArray(Charsets.UTF_8))
            atomicFile.finishWrite(output)
        } catch (e: Exception) {
            atomicFile.failWrite(output)
            throw e
        }
    }

    /**
     * Codes that are not listed map to `unknown_<code>`, which keeps the numeric value in the
     * event.
     */
    private fun exitReasonName(reason: Int): String = when (reason) {
        ApplicationExitInfo.REASON_ANR -> "anr"
        ApplicationExitInfo.REASON_CRASH -> "crash"
        ApplicationExitInfo.REASON_CRASH_NATIVE -> "crash_native"
        ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "dependency_died"
        ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "excessive_resource_usage"
        ApplicationExitInfo.REASON_EXIT_SELF -> "exit_self"
        ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "initialization_failure"
        ApplicationExitInfo.REASON_LOW_MEMORY -> "low_memory"
        ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "permission_change"
        ApplicationExitInfo.REASON_SIGNALED -> "signaled"
        ApplicationExitInfo.REASON_USER_REQUESTED -> "user_requested"
        ApplicationExitInfo.REASON_USER_STOPPED -> "user_stopped"
        else -> "unknown_$reason"
    }


    /**
     * A data class, so two references with equal fields are the same key in the point-time maps.
     */
    data class JourneyRef(
        val userId: Int,
        val localJourneyId: Long,
        val journeyWayName: String
    )

    /**
     * Token returned by `beginBatch` and passed back to `finishBatch`; `startedElapsed` gives the
     * batch's queue-and-write duration.
     */
    class PendingBatch(
        val journeyRef: JourneyRef,
        val batchId: String,
        val rowCount: Int,
        val lastPointAt: Long,
        val startedElapsed: Long,
        val endOfBatch: Boolean
    ) {
        /**
         * Flips to true on the first `finishBatch` call, and later calls for this token return at
         * once.
         */
        val completed = AtomicBoolean(false)
    }

}
