/*
 * Runs background work for tracking on viewModelScope: core-motion and API-key requests, a
 * permission and device status upload, geofence upkeep, journey database writes, journey distance
 * resolution, and uploads of journeys and mileage diagnosis files through OssUploader. Distance
 * flows from calcFileDistance into resolveFinalDistance. calcFileDistance analyses a track and may
 * plan routes across gaps or the whole trip under RoutePlanningCheck and PlannedRouteCheck.
 * resolveFinalDistance chooses the final metres and logs the choice. Journey saves and trip
 * updates share journeyMutex, and uploads first join every pending save or update job so they read
 * committed rows. Jobs are kept in jobs under named keys, usually cancelling the previous holder
 * first.
 */
package com.daltador.stepcounter.core.net

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.CommonApi
import com.amap.api.fence.GeoFenceClient
import com.amap.api.location.AMapLocation
import com.amap.api.location.DPoint
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.gyf.cactus.Cactus
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.PermissionBean
import com.daltador.stepcounter.core.algorithm.CoreMotion
import com.daltador.stepcounter.core.diagnosis.MileageDiagnosisManager
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.manager.GeoMath
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.TrackEvidence
import com.daltador.stepcounter.core.manager.TrackEvaluator
import com.daltador.stepcounter.db.DBFenceHelper
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.db.bean.Journey
import com.daltador.stepcounter.db.bean.ParkingAddressDb
import com.daltador.stepcounter.db.bean.UploadBean
import com.daltador.stepcounter.utils.DeviceInfoUtils
import com.tencent.bugly.crashreport.CrashReport
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import app.constants.KeyConstants
import app.constants.OssUploader
import permission.PermissionRequest
import app.storage.StorageRegistry
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class CactusViewModel : ViewModel() {
    /**
     * Output of calcFileDistance. distanceMeters is the candidate total and baseDistanceMeters the
     * track without bridged gaps. routePlannedGapDistanceMeters sums the accepted gap routes, and
     * routeCandidateDistanceMeters is the straight-line sum of all bridgeable gaps.
     * routePlanReview holds one entry per planned gap ("gap_1", "gap_2", …) plus "full" for a
     * whole-trip route. The secondary constructor fills the no-planning case with zeros, false
     * flags and an empty review map.
     */
    data class FileDistanceCalculation(
        val distanceMeters: Double,
        val routePlannedGapCount: Int,
        val baseDistanceMeters: Double,
        val rawDistanceMeters: Double,
        val routePlannedGapDistanceMeters: Double,
        val routeCandidateDistanceMeters: Double,
        val routePlanningUsed: Boolean,
        val sleepGapEvidence: TrackEvidence.Evidence?,
        val coverageEvidence: TrackEvaluator.CoverageEvidence?,
        val coverageRouteUsed: Boolean,
        val terminalGapRecoveryUsed: Boolean,
        val routePlanReview: Map<String, RoutePlanReview>,
        val continuousGnssEvidence: GeoMath.Evidence
    ) {
        /**
         * 未使用路线规划时，仅保留基础距离
         */
        constructor(
            distanceMeters: Double,
            baseDistanceMeters: Double,
            rawDistanceMeters: Double,
            coverageEvidence: TrackEvaluator.CoverageEvidence?,
            continuousGnssEvidence: GeoMath.Evidence
        ) : this(
            distanceMeters,
            0,
            baseDistanceMeters,
            rawDistanceMeters,
            0.0,
            0.0,
            false,
            null,
            coverageEvidence,
            false,
            false,
            emptyMap(),
            continuousGnssEvidence,
        )
    }

    /**
     * Outcome of one route-planning request. A non-null rejectionReason marks it rejected even
     * when distanceMeters is set, and anchorMode records the gap mode the request was made for.
     */
    data class RoutePlanReview(
        val distanceMeters: Double? = null,
        val durationSeconds: Long? = null,
        val rejectionReason: String? = null,
        val anchorMode: String = ""
    ) {
        /**
         * Callers read this rather than distanceMeters, so a rejected review contributes no
         * distance.
         */
        fun validDistance(): Double? = if (rejectionReason == null) distanceMeters else null
    }

    /**
     * Looked up from the context the first time uploadPermissionSetting runs, then reused.
     */
    var sensorManager: SensorManager? = null
    var startTime: Long = System.currentTimeMillis() // 初始化为系统当前时间
    /**
     * Absolute paths of diagnosis files with an upload in progress. A first attempt (retryCount 0)
     * returns early if its path is already here, and each early exit in processDiagnosisFile
     * removes the path.
     */
    val pendingPaths: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet<String>()
    /**
     * uploadJourney schedules a retry while attempt is below this. Attempts 0, 1 and 2 retry a
     * failed file write, and attempt 3 fails with -4.
     */
    val maxRetries = 3
    val pollIntervalMs = 100L
    /**
     * Each route-planning request is abandoned after 12 s and recorded with the rejection reason
     * "amap_route_timeout".
     */
    val routeTimeoutMs = 12_000L
    /**
     * The check classes read these thresholds by name. maxSegmentMeters caps any planned route at
     * 250 km. minRouteRatio..maxSpeedRatio is the 0.95–2.5 route-to-direct window,
     * minGnssSpeedRatio..maxDistanceRatio the 0.45–2.0 ETA window, and
     * maxRouteGapRatio..minGapMeters the 5–150 km/h speed window.
     */
    val maxSegmentMeters = 250_000.0
    val minRouteRatio = 0.95
    val maxSpeedRatio = 2.5
    val minGnssSpeedRatio = 0.45
    val maxDistanceRatio = 2.0
    val maxRouteGapRatio = 5.0
    val minGapMeters = 150.0
    /**
     * calcFileDistance plans gaps one by one only up to 30 of them. Its full-route heuristic needs
     * either minGapCount accepted gaps totalling minGapDistanceMeters with the base at most
     * maxDetourRatio of the total, or the base at most maxRouteRatio of raw.
     */
    val sparseCountThreshold = 30
    val minGapCount = 8
    val minGapDistanceMeters = 80_000.0
    val maxDetourRatio = 0.25
    val maxRouteRatio = 0.85
    /**
     * isRouteAcceptable and the full-route heuristic turn down tracks whose raw length is under 8
     * km. minAcceptRatio, maxOverRatio and maxOverMeters keep a route between 80 % of raw and raw
     * × 1.1 + 5 km.
     */
    val minBaseDistance = 8000.0
    val minAcceptRatio = 0.8
    val minCoverageRatio = 0.75
    /**
     * resolveFinalDistance's long-route test needs raw ≥ 20 km, accepted gap routes ≥ 15 km,
     * straight-line gaps ≥ half of raw and a route ≥ 75 % of raw.
     */
    val longDistanceMeters = 20_000.0
    val shortDistanceMeters = 15_000.0
    val minEvidenceRatio = 0.5
    val maxOverRatio = 1.1
    val maxOverMeters = 5000.0
    /**
     * withinGuard in resolveFinalDistance uses these four values. A route over 10 km against a
     * retained distance of 3 km or less fails. So does a route more than 4 times and more than 10
     * km above the retained distance.
     */
    val guardMeters = 3000.0
    val guardLimitMeters = 10000.0
    val guardRatio = 4.0
    val guardDistanceMeters = 10000.0
    /**
     * Held around DBJourneyHelper.saveJourney and updateTrip, so a save and trip updates never run
     * against the database at the same time.
     */
    val journeyMutex = Mutex()
    val api: CommonApi = NHttpServiceFactory.build(NHttpServiceFactory.Profile.BACKGROUND)
        .create(CommonApi::class.java)
    /**
     * Every viewModelScope.launch in this class is given this handler, so an uncaught failure in
     * those coroutines goes to CrashHandler.
     */
    val exceptionHandler = CrashHandler(CoroutineExceptionHandler.Key)
    /**
     * Named job registry. Launching under an existing key usually cancels the older job first.
     * Uploads join the JOB_DB_SAVE_JOURNEY and JOB_DB_UPDATE_JOURNEY_* entries to wait for pending
     * writes, and onCleared cancels whatever remains.
     */
    val jobs = linkedMapOf<String, Job>()

    /**
     * 请求核心运动数据
     */
    fun getCoreMotion() {
        // Cancelling the previous request first means only the newest response reaches
        // CoreMotionResponseHandler.
        jobs["JOB_CORE_MOTION"]?.cancel()
        jobs["JOB_CORE_MOTION"] = rxLaunch<ZMResponse<CoreMotion>>(viewModelScope) {
            timeout = 2 * 60 * 1000L
            block = { coreMotionDispatch() }
            onSuccess = CoreMotionResponseHandler
            onError = CoreMotionErrorHandler
        }
    }

    /**
     * 同步权限设置
     */
    fun uploadPermissionSetting() {
        // Stays empty when no context is available; the upload job below is launched in either
        // case.
        var json = ""
        val context = Cactus.h.a().c
        val log = MainManager.lastLocation
        val locType = log?.errorCode
        val options = MainManager.locationOption
        val bean = PermissionBean()
        val fenceList = MainManager.drivingManager?.getAllGeoFences()
        // customerId comes from the last fence the driving manager reports, and is empty with no
        // manager or no fences.
        val customerId = if (!fenceList.isNullOrEmpty()) fenceList.last().customId else ""
        if (context != null) {
            bean.location = DeviceInfoUtils.hasLocationPermission(context)

            bean.backgroundLocation = DeviceInfoUtils.hasBackgroundLocationPermission(context)

            // Samsung devices are reported as granted without a check. Huawei devices need both
            // the standard permission and the HMS activity-recognition permission.
            bean.activityRecognition =
                when {
                    DeviceInfoUtils.isSamsung() -> true
                    DeviceInfoUtils.isHuawei() ->
                        DeviceInfoUtils.hasActivityRecognitionPermission(context) &&
                            ContextCompat.checkSelfPermission(
                                context,
                                "com.huawei.hms.permission.ACTIVITY_RECOGNITION",
                            ) ==
                            PackageManager.PERMISSION_GRANTED

                    else -> DeviceInfoUtils.hasActivityRecognitionPermission(context)
                }

            if (sensorManager == null) {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            // Sensor presence is reported as booleans below; a missing sensor or sensor manager
            // gives false.
            val sensor =
                sensorManager?.getDefaultSensor(
                    Sensor.TYPE_ACCELEROMETER,
                )
            val sensor2 = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            val sensor3 = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

            val isGrantedPhoneState =
                PermissionRequest.isGranted(
                    context,
                    android.Manifest.permission.READ_PHONE_STATE,
                )

            val isIgnoreBatteryOptimizations =
                DeviceInfoUtils.isIgnoringBatteryOptimizations(context)

            val manageExternalStorage =
                PermissionRequest.isGranted(
                    context,
                    android.Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                )

            val isPowerSaveMode = DeviceInfoUtils.isPowerSaveMode2(context)

            val bluetoothConnect =
                PermissionRequest.isGranted(
                    context,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                )

            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

            bean.phoneState = isGrantedPhoneState
            bean.optimizations = isIgnoreBatteryOptimizations
            bean.storage = manageExternalStorage
            bean.batteryMode = isPowerSaveMode
            bean.bluetooth = bluetoothConnect
            bean.notification = notificationsEnabled
            bean.airPlane = MainManager.lowPowerMode
            bean.brand = Build.BRAND.lowercase(Locale.getDefault())
            // The location option's interval, or 0 when no option has been set.
            bean.scanTime = options?.interval ?: 0L
            bean.isWifi = MainManager.isWifiConnected()
            bean.locType = locType ?: 0
            bean.customerId = customerId

            // 添加传感器支持信息
            bean.supportAccelerometer = sensor != null
            bean.supportRotationVector = sensor2 != null
            bean.supportGyroscope = sensor3 != null
            json = MainManager.gson.toJson(bean)
        }

        jobs["JOB_UPLOAD_PERMISSION"]?.cancel()
        // The JSON reaches uploadPermissionJob inside a Ref.ObjectRef, and a new call cancels an
        // upload still running.
        jobs["JOB_UPLOAD_PERMISSION"] = rxLaunch(viewModelScope, uploadPermissionJob(Ref.ObjectRef<String>().apply { element = json }))
    }

    /**
     * Checks a route length against a raw track length. The track must be at least 8 km, the route
     * positive, and the route between 80 % of raw and raw × 1.1 + 5 km. For raw 10 000 m, routes
     * from 8 000 to 16 000 m pass.
     */
    fun isRouteAcceptable(length: Double, routeMeters: Double): Boolean {
        if (length < minBaseDistance) return false
        if (routeMeters <= 0.0) return false
        if (length > 0.0) {
            if (routeMeters / length < minAcceptRatio) return false
            if (routeMeters > length * maxOverRatio + maxOverMeters) return false
        }
        return true
    }

    /**
     * 计算轨迹距离，必要时对轨迹缺口及整段轨迹进行路线规划补偿
     */
    suspend fun calcFileDistance(filePath: String): FileDistanceCalculation {
        // The string is split on commas into track rows. The analysis supplies the base and raw
        // distances, the gaps that can be bridged, coverage and sleep evidence, and the first and
        // last points.
        val analysis = MainManager.analyzeTrackDistance(
            filePath.split(",").asSequence()
        )
        // With gap compensation turned off in the driving store, the base distance is returned
        // with no planning.
        if (!StorageRegistry.getStorage("key_driving").getBoolean("route_planning_gap_compensation", true)) {
            return FileDistanceCalculation(
                analysis.distanceWithoutBridgedGapsMeters,
                analysis.distanceWithoutBridgedGapsMeters,
                analysis.rawDistanceMeters,
                analysis.coverageEvidence,
                analysis.continuousGnssEvidence,
            )
        }
        if (analysis.bridgeableGaps.isEmpty()) {
            val coverage = analysis.coverageEvidence
            val base = analysis.distanceWithoutBridgedGapsMeters
            // Without gaps, planning goes on only when coverage evidence says the straight-line
            // span exceeds the base by more than max(500 m, 5 %). For example, directMeters 20 000
            // and base 18 000 differ by 2 000, over the 1 000 margin.
            val coverageIncomplete = coverage != null &&
                coverage.eligible &&
                base.isFinite() &&
                base >= 0.0 &&
                coverage.directMeters - base > maxOf(500.0, coverage.directMeters * 0.05)
            if (!coverageIncomplete) {
                return FileDistanceCalculation(
                    analysis.distanceWithoutBridgedGapsMeters,
                    analysis.distanceWithoutBridgedGapsMeters,
                    analysis.rawDistanceMeters,
                    analysis.coverageEvidence,
                    analysis.continuousGnssEvidence,
                )
            }
        }
        // Route planning needs a context, so without one the base result is returned.
        val ctx = Cactus.h.a().c ?: return FileDistanceCalculation(
            analysis.distanceWithoutBridgedGapsMeters,
            analysis.distanceWithoutBridgedGapsMeters,
            analysis.rawDistanceMeters,
            analysis.coverageEvidence,
            analysis.continuousGnssEvidence,
        )
        val baseDistance = analysis.distanceWithoutBridgedGapsMeters
        // 整段路线规划的策略会读写这两个值
        val routeTotal = Ref.DoubleRef()
        // Starts at the base and grows by each accepted gap's route minus the distance already
        // retained inside that gap.
        routeTotal.element = baseDistance
        var routePlannedDistance = 0.0
        var routePlannedCount = 0
        val terminalRecoveryUsed = Ref.BooleanRef()
        var longGapConfirmed = false
        // Passed to PlannedRouteCheck, where such an anchor rejects a full-trip route that passed
        // its other rules.
        val hasUnconfirmedTerminalAnchor = analysis.bridgeableGaps.any { it.anchorMode == "unconfirmed_terminal_anchor" }
        val gapReview = LinkedHashMap<String, RoutePlanReview>()
        val gapCount = analysis.bridgeableGaps.size
        // Gaps are planned only when there are at most 30. Above that, none are planned and only
        // the full-trip route can add distance.
        if (gapCount <= sparseCountThreshold) {
            analysis.bridgeableGaps.forEachIndexed { index, gap ->
                val rp = calculateRoutePlanningDistance(ctx, gap, RoutePlanningCheck(this))
                // Gaps carrying sparse evidence are logged as "sparse_missing_speed_route".
                // resolveFinalDistance accepts the whole total when such a review holds a valid
                // distance.
                val gapMode = if (gap.sparseEvidence == null) gap.anchorMode else "sparse_missing_speed_route"
                val review = RoutePlanReview(rp.distanceMeters, rp.durationSeconds, rp.rejectionReason, gapMode)
                gapReview["gap_${index + 1}"] = review
                val accepted = review.validDistance()
                // Only the part of the route not already counted is added, floored at zero. An
                // accepted 5 000 m route over a gap retaining 1 200 m adds 3 800 m.
                val retained = if (accepted == null) 0.0 else maxOf(accepted - gap.retainedDistanceMeters, 0.0)
                if (accepted != null) {
                    // A single accepted confirmed long gap is enough to skip full-trip planning
                    // further down.
                    longGapConfirmed = longGapConfirmed || gap.anchorMode == "long_gap_confirmed_anchors"
                    routePlannedCount += 1
                    // Unlike routeTotal, this sums whole accepted route lengths.
                    routePlannedDistance += accepted
                    // Terminal recovery is flagged when the route's ETA, multiplied by 1000, is
                    // under 45 % of the gap's millisecond duration. For example, 600 across a 1
                    // 800 000 ms gap gives 0.33.
                    if (gap.terminalRecoveryEligible &&
                        (rp.durationSeconds ?: 0L) * 1000.0 / gap.durationMs < minGnssSpeedRatio
                    ) {
                        terminalRecoveryUsed.element = true
                    }
                }
                routeTotal.element += retained
            }
        }
        val firstPoint = analysis.firstPoint
        val lastPoint = analysis.lastPoint
        // A pseudo-gap from the first to the last point, with straight-line distance and elapsed
        // time, lets the whole trip be planned as one route. It is null unless both points exist
        // and time moves forward.
        val proxyGap = if (firstPoint != null && lastPoint != null && lastPoint.timestamp > firstPoint.timestamp) {
            MainManager.BridgeableGapSegment(
                firstPoint,
                lastPoint,
                AMapUtils.calculateLineDistance(
                    LatLng(firstPoint.latitude, firstPoint.longitude),
                    LatLng(lastPoint.latitude, lastPoint.longitude),
                ).toDouble(),
                lastPoint.timestamp - firstPoint.timestamp,
            )
        } else {
            null
        }
        val coverage = analysis.coverageEvidence
        val currentTotal = routeTotal.element
        // The same coverage test as above, now against the total including gap additions.
        val coverageConflictsWithBase = coverage != null &&
            coverage.eligible &&
            currentTotal.isFinite() &&
            currentTotal >= 0.0 &&
            coverage.directMeters - currentTotal > maxOf(500.0, coverage.directMeters * 0.05)
        var fullRouteUsed = false
        var coverageRouteUsed = false
        // Full-trip planning is skipped when a confirmed long gap was accepted or any gap has
        // sparse evidence.
        if (proxyGap != null && !longGapConfirmed && analysis.bridgeableGaps.none { it.sparseEvidence != null }) {
            // A full route is tried on a coverage conflict or eligible sleep-gap evidence. It is
            // also tried for raw ≥ 8 km with at least one gap and a positive total in two cases.
            // Either at least 8 accepted gaps sum to 80 km or more while the base is at most 25 %
            // of the total. Or the base is at most 85 % of raw, with an accepted gap or more than
            // 30 gaps.
            val shouldPlanFullRoute = coverageConflictsWithBase ||
                analysis.sleepGapEvidence?.eligible == true ||
                run {
                    val total = routeTotal.element
                    val raw = analysis.rawDistanceMeters
                    gapCount > 0 &&
                        !(raw < minBaseDistance) &&
                        !(total <= 0.0) &&
                        (
                            (
                                routePlannedCount >= minGapCount &&
                                    routePlannedDistance >= minGapDistanceMeters &&
                                    baseDistance / total <= maxDetourRatio
                                ) ||
                                (
                                    baseDistance / raw <= maxRouteRatio &&
                                        (routePlannedCount > 0 || gapCount > sparseCountThreshold)
                                    )
                            )
                }
            if (shouldPlanFullRoute) {
                // PlannedRouteCheck reads routeTotal and terminalRecoveryUsed when the route
                // answer arrives, so it sees the values left by the gap loop.
                val coverageRoute = calculateRoutePlanningDistance(
                    ctx,
                    proxyGap,
                    PlannedRouteCheck(
                        this,
                        analysis,
                        coverageConflictsWithBase,
                        routeTotal,
                        terminalRecoveryUsed,
                        hasUnconfirmedTerminalAnchor,
                    ),
                )
                // The full-trip review is stored whether accepted or rejected.
                gapReview["full"] = coverageRoute
                coverageRoute.validDistance()?.let { path ->
                    coverageRouteUsed = coverageConflictsWithBase &&
                        TrackEvaluator.isCoverageSatisfied(analysis.coverageEvidence, path)
                    // With a coverage conflict, the total becomes the largest of base,
                    // gap-compensated total and route. Otherwise the route replaces the gap
                    // additions, floored at base. For example, base 10 000, total 14 000 and route
                    // 12 000 with no conflict give 12 000.
                    routeTotal.element = maxOf(
                        baseDistance,
                        maxOf(if (coverageConflictsWithBase) routeTotal.element else 0.0, path),
                    )
                    fullRouteUsed = true
                }
            }
        }
        val routePlanningUsed = routePlannedCount > 0 || fullRouteUsed
        // A full-trip route alone counts as one planned gap.
        val routePlannedGapCount = if (fullRouteUsed && routePlannedCount == 0) 1 else routePlannedCount
        // Becomes routeCandidateDistanceMeters: the straight-line length of all bridgeable gaps,
        // planned or not.
        val totalGapMeters = analysis.bridgeableGaps.sumOf { it.straightDistanceMeters }
        return FileDistanceCalculation(
            routeTotal.element,
            routePlannedGapCount,
            baseDistance,
            analysis.rawDistanceMeters,
            routePlannedDistance,
            totalGapMeters,
            routePlanningUsed,
            analysis.sleepGapEvidence,
            analysis.coverageEvidence,
            coverageRouteUsed,
            terminalRecoveryUsed.element,
            gapReview,
            analysis.continuousGnssEvidence,
        )
    }

    /**
     * Joins the journey's trip rows and recomputes their distance without GNSS recovery. The
     * resolved value is stored in the database and in the pending upload entry for that file name,
     * if there is one. A null journey, a null trip or an empty joined string returns without
     * change.
     */
    internal suspend fun updateFinalJourneyDistance(journey: Journey?) {
        val filePath = journey?.trip?.joinToString() ?: return
        if (TextUtils.isEmpty(filePath)) return
        val calc = calcFileDistance(filePath)
        val distance = resolveFinalDistance(
            journey.fileName,
            journey.distance,
            calc,
            "updateFinalJourneyDistance file=${journey.fileName}",
            false,
        )
        DBJourneyHelper.updateDistance(journey.id, distance)
        MainManager.uploadsByJourney[journey.fileName]?.distance = distance
    }

    /**
     * Runs routePlanningBlock with the given strategy, which returns a rejection reason or null.
     * No answer within 12 s yields a review with no distance and the reason "amap_route_timeout".
     */
    suspend fun calculateRoutePlanningDistance(
        context: Context,
        gap: MainManager.BridgeableGapSegment,
        strategy: (MainManager.BridgeableGapSegment, Double, Long) -> String?,
    ): RoutePlanReview {
        val review = withTimeoutOrNull(routeTimeoutMs) { routePlanningBlock(context, gap, strategy) }
        return review ?: RoutePlanReview(null, null, "amap_route_timeout")
    }

    /**
     * 在保留的基础距离与路线规划距离之间选出最终里程，并写入里程诊断
     */
    fun resolveFinalDistance(
        journeyWayName: String,
        appDistanceMeters: Double,
        calculation: FileDistanceCalculation,
        source: String,
        allowGnssRecovery: Boolean,
    ): Double {
        // A negative app distance counts as zero, and the retained distance is the larger of the
        // app value and the analysed base.
        val appDistance = if (appDistanceMeters < 0.0) 0.0 else appDistanceMeters
        val retainedDistance = maxOf(appDistance, calculation.baseDistanceMeters)
        // Any accepted gap planned with sparse evidence is enough to accept the whole route total.
        val sparseRouteUsed = calculation.routePlanReview.values.any {
            it.anchorMode == "sparse_missing_speed_route" && it.validDistance() != null
        }
        val routeTotalAccepted = when {
            !calculation.routePlanningUsed -> false
            // The total is accepted outright for a sparse route, for a coverage route that still
            // satisfies coverage at the final total, or when the total matches sleep-gap evidence.
            sparseRouteUsed ||
                (
                    calculation.coverageRouteUsed &&
                        TrackEvaluator.isCoverageSatisfied(calculation.coverageEvidence, calculation.distanceMeters)
                    ) ||
                TrackEvidence.isConsistentWithEvidence(calculation.sleepGapEvidence, calculation.distanceMeters) -> true

            else -> {
                val route = calculation.distanceMeters
                val raw = calculation.rawDistanceMeters
                // True when any long-route condition fails: raw under 20 km, a non-positive route,
                // accepted gap routes under 15 km, straight-line gaps under half of raw, a route
                // under 75 % of raw, or a route above raw × 1.1 + 5 km.
                val longRouteRejected = raw < longDistanceMeters ||
                    route <= 0.0 ||
                    calculation.routePlannedGapDistanceMeters < shortDistanceMeters ||
                    calculation.routeCandidateDistanceMeters / raw < minEvidenceRatio ||
                    !(route / raw >= minCoverageRatio) ||
                    !(route <= raw * maxOverRatio + maxOverMeters)
                // False only in two cases. A retained distance of 3 km or less meets a route over
                // 10 km. Or the route is both more than 4 times and more than 10 km larger than a
                // positive retained distance. Retained 5 000 m with a route of 25 000 m fails both
                // the ratio and the difference, so it is outside the guard.
                val withinGuard = (!(retainedDistance <= guardMeters) || !(route > guardLimitMeters)) &&
                    (
                        retainedDistance <= 0.0 ||
                            !(route / retainedDistance > guardRatio) ||
                            !(route - retainedDistance > guardDistanceMeters)
                        )
                // Any one of the four tests accepts a positive route; the first simply means the
                // route cannot lower the result.
                !(route <= 0.0) &&
                    (route <= retainedDistance || isRouteAcceptable(raw, route) || !longRouteRejected || withinGuard)
            }
        }
        // Acceptance can only raise the distance, since the result is never below the retained
        // distance.
        val selectedDistance = if (routeTotalAccepted) {
            maxOf(retainedDistance, calculation.distanceMeters)
        } else {
            retainedDistance
        }
        // Recovery applies only when it is allowed and the selection is exactly zero. For example,
        // app 0 m, base 0 m and no accepted route fall back to the continuous GNSS run length.
        val finalDistance = if (allowGnssRecovery && selectedDistance == 0.0) {
            calculation.continuousGnssEvidence.meters
        } else {
            selectedDistance
        }
        val gnssRecoveryUsed = selectedDistance == 0.0 && finalDistance > 0.0
        val coverage = calculation.coverageEvidence
        // Computed only for the diagnosis record; it does not change finalDistance.
        val coverageIncomplete = coverage != null &&
            coverage.eligible &&
            finalDistance.isFinite() &&
            finalDistance >= 0.0 &&
            coverage.directMeters - finalDistance > maxOf(500.0, coverage.directMeters * 0.05)
        val sleepGap = calculation.sleepGapEvidence
        // The first match wins, so GNSS recovery is reported before any route outcome.
        val selectionReason = when {
            gnssRecoveryUsed -> "continuous_gnss_zero_recovery"
            !calculation.routePlanningUsed -> "retained_base_no_accepted_route"
            !routeTotalAccepted -> "retained_base_total_guard"
            calculation.distanceMeters < retainedDistance -> "retained_base_exceeds_route"
            sparseRouteUsed -> "sparse_missing_speed_route_estimate"
            else -> "validated_route_with_retained_base"
        }
        // Gap reviews that were accepted individually while the total was not are logged with the
        // rejection reason "final_total_guard".
        val metrics = mapOf(
            "source" to source,
            "distanceCalculationVersion" to "sparse_missing_speed_route_v6_20261104",
            "coverageRouteUsed" to calculation.coverageRouteUsed,
            "coverageUrbanRecovery" to (coverage?.urbanRecovery == true),
            "coverageDirectMeters" to (coverage?.directMeters ?: 0.0),
            "coverageIncomplete" to coverageIncomplete,
            "sleepGapEligible" to (sleepGap?.eligible == true),
            "sleepGapCount" to (sleepGap?.gapCount ?: 0),
            "sleepGapDurationMs" to (sleepGap?.durationMs ?: 0L),
            "appDistanceMeters" to appDistance,
            "baseDistanceMeters" to calculation.baseDistanceMeters,
            "rawDistanceMeters" to calculation.rawDistanceMeters,
            "routeDistanceMeters" to calculation.distanceMeters,
            "routePlannedGapCount" to calculation.routePlannedGapCount,
            "routePlanningUsed" to calculation.routePlanningUsed,
            "routeTotalAccepted" to routeTotalAccepted,
            "terminalGapRecoveryUsed" to (routeTotalAccepted && calculation.terminalGapRecoveryUsed),
            "routePlanReview" to calculation.routePlanReview.mapValues { (_, review) ->
                mapOf(
                    "distanceMeters" to review.distanceMeters,
                    "durationSeconds" to review.durationSeconds,
                    "anchorMode" to review.anchorMode,
                    "rejectionReason" to
                        if (!routeTotalAccepted && review.validDistance() != null) "final_total_guard" else review.rejectionReason,
                )
            },
            "finalDistanceMeters" to finalDistance,
            "sparseMovementRouteUsed" to sparseRouteUsed,
            "continuousGnssRecoveryUsed" to gnssRecoveryUsed,
            "continuousGnssRecoveryMeters" to calculation.continuousGnssEvidence.meters,
            "continuousGnssRecoveryRuns" to calculation.continuousGnssEvidence.runs,
            "selectionReason" to selectionReason,
        )
        // A blank journey name skips the diagnosis line, but the distance is still returned.
        if (!journeyWayName.isBlank()) {
            val event = MileageDiagnosisManager.buildBaseEvent(
                "journey_distance_resolution",
                "end",
                "unknown",
                "",
                "",
                true,
                null,
            ).toMutableMap()
            event["journeyWayName"] = journeyWayName
            val currentWayName = StorageRegistry.getStorage("driving").getString("journey_way_name", "")
            // journeyId is logged only for the journey currently named as active; other names get
            // 0.
            event["journeyId"] = if ((currentWayName ?: "") == journeyWayName) {
                StorageRegistry.getStorage("driving").getLong("journey_id")
            } else {
                0L
            }
            event["distanceCalculationVersion"] = "accepted_segment_baseline_v2"
            // metrics is merged last, so its entries replace same-named fields,
            // distanceCalculationVersion included.
            event.putAll(metrics)
            MileageDiagnosisManager.appendJsonLine(MileageDiagnosisManager.diagnosisFile(journeyWayName), event)
        }
        return finalDistance
    }

    /**
     * Serialises the map with a new Gson and wraps it as a UTF-8 JSON request body.
     */
    fun buildJsonBody(params: Map<*, *>): RequestBody {
        val json = Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        return requestBody
    }

    /**
     * Downloads a track from url. The response text goes to CalcDistanceJob as the comma-separated
     * track string, and url names the diagnosis source.
     */
    fun calcDistance(url: String, callback: (Double) -> Unit) {
        OkHttpUtils.get().url(url).build()
            .execute(object : StringCallback() {
                override fun onResponse(response: String, id: Int) {
                    // The distance work is launched in viewModelScope, so its suspending route
                    // requests run as a coroutine there.
                    viewModelScope.launch(
                        exceptionHandler,
                        block = { CalcDistanceJob(this@CactusViewModel, response, callback, url).run() },
                    )
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
    }

    /**
     * 添加默认围栏
     * @param mCurrentLocation AMapLocation
     * @param mGeoFenceClient GeoFenceClient
     */
    fun addDefaultFence(mCurrentLocation: AMapLocation?, mGeoFenceClient: GeoFenceClient?) {
        // Stored fences for the current user are registered again with the client. With none
        // stored, a fence at the current location is created through addFence.
        jobs["JOB_DB_DEFAULT_FENCE"]?.cancel()
        jobs["JOB_DB_DEFAULT_FENCE"] = viewModelScope.launch(exceptionHandler) {
            val fences = DBFenceHelper.getAllFence(StorageRegistry.getStorage("driving").getInt("user_id_pro", 0))
            if (fences.isNotEmpty()) {
                for (fence in fences) {
                    addGeoFence(mGeoFenceClient, fence.latitude, fence.longitude, fence.customId, fence.radius)
                }
            } else {
                addFence(mCurrentLocation, mGeoFenceClient)
            }
        }
    }

    /**
     * 添加围栏
     * @param mCurrentLocation AMapLocation
     * @param mGeoFenceClient GeoFenceClient
     */
    fun addFence(mCurrentLocation: AMapLocation?, mGeoFenceClient: GeoFenceClient?) {
        val lat = mCurrentLocation?.latitude ?: 0.0
        val lng = mCurrentLocation?.longitude ?: 0.0
        // A zero latitude or longitude is treated as no fix, and nothing is added.
        if (mCurrentLocation != null && lat != 0.0 && lng != 0.0) {
            jobs["JOB_DB_ADD_FENCE"]?.cancel()
            jobs["JOB_DB_ADD_FENCE"] = viewModelScope.launch(
                exceptionHandler,
                block = { AddFenceJob(mCurrentLocation, lat, lng, this@CactusViewModel, mGeoFenceClient).run() },
            )
        }
    }

    /**
     * 更新危险地点
     */
    fun updateDangerous(mDangerousBean: ParkingAddressDb) {
        jobs["JOB_DB_DANGEROUS"]?.cancel()
        jobs["JOB_DB_DANGEROUS"] = viewModelScope.launch(exceptionHandler) { updateDangerousPoint(mDangerousBean) }
    }

    /**
     * 保存Journey到DB
     */
    fun saveJourney(location: AMapLocation) {
        // The write target is built at call time, before the coroutine runs.
        val write = DBJourneyHelper.buildWriteTarget(false)
        jobs["JOB_DB_SAVE_JOURNEY"]?.cancel()
        jobs["JOB_DB_SAVE_JOURNEY"] = viewModelScope.launch(exceptionHandler) {
            journeyMutex.withLock {
                DBJourneyHelper.saveJourney(write)
            }
        }
    }

    /**
     * 更新行程轨迹点
     */
    fun updateTrip(tripDataBuffer: List<String>, location: AMapLocation?, isFinished: Boolean) {
        // The same target is used for the database write and the diagnostics batch record.
        val write = DBJourneyHelper.buildWriteTarget(isFinished)
        val recordingContext = RecordingDiagnostics.beginBatch(
            RecordingDiagnostics.JourneyRef(write.userId, write.journeyId, write.fileName),
            tripDataBuffer,
            isFinished,
        )
        // A timestamped key keeps concurrent updates from cancelling each other, while
        // journeyMutex still runs them one at a time.
        val jobKey = "JOB_DB_UPDATE_JOURNEY_${System.currentTimeMillis()}"
        val job = viewModelScope.launch(exceptionHandler) {
            journeyMutex.withLock {
                val result = DBJourneyHelper.updateTrip(tripDataBuffer, location, isFinished, write)
                RecordingDiagnostics.finishBatch(
                    recordingContext,
                    when {
                        // A null result when finishing a journey that has an id is recorded as
                        // discarded endpoints; any other null result as no journey to update.
                        result != null -> "committed"
                        isFinished && write.journeyId != 0L -> "discarded_untrusted_endpoints"
                        else -> "skipped_no_journey"
                    },
                    result?.trip?.size,
                )
                // The finished journey's distance is recomputed while the mutex is still held.
                if (isFinished && result != null) {
                    updateFinalJourneyDistance(result)
                }
            }
        }
        jobs[jobKey] = job
        // UpdateJourneyOnFinishJob receives the batch context and the job key to handle
        // completion.
        job.invokeOnCompletion { UpdateJourneyOnFinishJob(this, recordingContext, jobKey)(it) }
    }

    /**
     * 上传本地保存的行程
     */
    fun uploadCachedJourney(fileName: String, onSuccess: () -> Unit, onError: ((Int) -> Unit)?) {
        // The user id is captured before waiting, so a user switch during the wait is caught below
        // and reported as -3.
        val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
        val job = viewModelScope.launch(exceptionHandler) {
            // A snapshot of pending save and update jobs is joined, so the database read sees
            // their writes.
            jobs.filterKeys {
                it == "JOB_DB_SAVE_JOURNEY" || it.startsWith("JOB_DB_UPDATE_JOURNEY_")
            }.values.toList().forEach { completion -> completion.join() }
            val cachedJourney = DBJourneyHelper.getJourneys(userId).firstOrNull { it.fileName == fileName }
            val cachedUploadBean = cachedJourney?.let { DBJourneyHelper.createUploadBean(it) }
            val recordingRef = if (cachedJourney != null && cachedJourney.fileName == fileName) {
                RecordingDiagnostics.JourneyRef(cachedJourney.userId ?: 0, cachedJourney.id, cachedJourney.fileName)
            } else {
                RecordingDiagnostics.journeyFor(fileName)
            }
            RecordingDiagnostics.record(
                "cached_journey_selected",
                recordingRef,
                mapOf(
                    "cacheFound" to (cachedJourney != null),
                    "uploadBeanFromDb" to (cachedUploadBean != null),
                    "savedPointCount" to cachedJourney?.trip?.size,
                ),
            )
            if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) == userId) {
                // The bean built from the database row is passed on; when it is null,
                // uploadJourney tries the database again itself.
                uploadJourney(fileName, cachedUploadBean, true, successCallback = onSuccess, failCallback = onError)
            } else {
                onError?.invoke(-3)
            }
        }
        jobs["JOB_UPLOAD_CACHED_JOURNEY"] = job
        // The registry entry is dropped once the job ends, whatever the outcome.
        job.invokeOnCompletion {
            jobs.remove("JOB_UPLOAD_CACHED_JOURNEY")
        }
    }

    /**
     * 上传行程
     */
    fun uploadJourney(
        fileName: String,
        uploadBean: UploadBean?,
        isCachedUpload: Boolean = false,
        attempt: Int = 0,
        successCallback: () -> Unit,
        failCallback: ((Int) -> Unit)? = null,
    ) {
        // Uploads one journey's track file to object storage after a chain of checks. Failures
        // report -3 for missing metadata, a missing end time, or a changed active journey or user.
        // They report -2 for a missing source or an empty track file, and -4 once file-write
        // retries are used up.
        val journeyRef = RecordingDiagnostics.journeyFor(fileName)
        RecordingDiagnostics.record(
            "journey_upload_requested",
            journeyRef,
            mapOf(
                "cachedUpload" to isCachedUpload,
                "attempt" to attempt,
                "hasUploadBean" to (uploadBean != null),
            ),
            true,
        )
        // A newer upload request cancels one still in progress.
        jobs["JOB_UPLOAD_JOURNEY"]?.cancel()
        val job = viewModelScope.launch(exceptionHandler) {
            jobs.filterKeys {
                it == "JOB_DB_SAVE_JOURNEY" || it.startsWith("JOB_DB_UPDATE_JOURNEY_")
            }.values.toList().forEach { completion -> completion.join() }
            val cachedJourney = DBJourneyHelper.getJourneys(journeyRef.userId).firstOrNull { it.fileName == fileName }
            val b = uploadBean ?: cachedJourney?.let { DBJourneyHelper.createUploadBean(it) }
            if (b == null) {
                RecordingDiagnostics.record(
                    "journey_upload_rejected",
                    journeyRef,
                    mapOf("rejectReason" to "missing_upload_metadata", "rawDataRetained" to true),
                )
                failCallback?.invoke(-3)
                return@launch
            }
            // Blank start and end times are filled from the database row; an end time still blank
            // rejects the upload.
            if (b.startTime.isNullOrBlank()) {
                b.startTime = cachedJourney?.startTime
            }
            if (b.endTime.isNullOrBlank()) {
                b.endTime = cachedJourney?.endTime
            }
            if (b.endTime.isNullOrBlank()) {
                RecordingDiagnostics.record(
                    "journey_upload_rejected",
                    journeyRef,
                    mapOf("rejectReason" to "missing_end_time"),
                )
                failCallback?.invoke(-3)
                return@launch
            }
            // A live upload must still be for the journey named as active in the driving store.
            if (!isCachedUpload) {
                val currentName = StorageRegistry.getStorage("driving").getString("journey_way_name", "")
                if ((currentName ?: "") != fileName) {
                    RecordingDiagnostics.record(
                        "journey_upload_rejected",
                        journeyRef,
                        mapOf("rejectReason" to "active_journey_changed", "rawDataRetained" to true),
                    )
                    failCallback?.invoke(-3)
                    return@launch
                }
            }
            // The current user must be the one the journey was recorded for.
            if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) != journeyRef.userId) {
                failCallback?.invoke(-3)
                return@launch
            }
            if (isCachedUpload) {
                val filesDir = Cactus.h.a().c?.filesDir
                // hasSource runs on the IO dispatcher and needs a files directory; without one the
                // upload fails with -2.
                val hasSource = filesDir != null &&
                    withContext(Dispatchers.IO) { hasSource(filesDir, fileName, cachedJourney) }
                if (!hasSource) {
                    RecordingDiagnostics.record(
                        "cached_journey_retained",
                        journeyRef,
                        mapOf("retainReason" to "missing_db_rows_and_local_txt", "rawDataRetained" to true),
                    )
                    failCallback?.invoke(-2)
                    return@launch
                }
            }

            // Live uploads take endpoints from a snapshot of MainManager.rawRows and write the
            // storage file from memory. Cached uploads rebuild the file through writeSuccess on
            // IO.
            if (!isCachedUpload) {
                MainManager.applyJourneyEndpoints(b, MainManager.rawRows.toList().asSequence())
            }
            val success = if (!isCachedUpload) {
                MainManager.writeJourneyOssFile(false, fileName, journeyRef.userId)
            } else {
                withContext(Dispatchers.IO) { writeSuccess(fileName, journeyRef) }
            }
            if (!success) {
                RecordingDiagnostics.record(
                    "journey_upload_file_write_failed",
                    journeyRef,
                    mapOf("attempt" to attempt, "willRetry" to (attempt < maxRetries)),
                )
                // A failed write is retried in its own job under JOB_UPLOAD_JOURNEY_DELAY,
                // replacing any pending retry; scheduleRetry gets the current attempt number.
                if (attempt < maxRetries) {
                    jobs["JOB_UPLOAD_JOURNEY_DELAY"]?.cancel()
                    jobs["JOB_UPLOAD_JOURNEY_DELAY"] = viewModelScope.launch(exceptionHandler) {
                        scheduleRetry(this@CactusViewModel, fileName, b, isCachedUpload, attempt, successCallback, failCallback)
                    }
                    return@launch
                }
                failCallback?.invoke(-4)
                return@launch
            }
            // With no context, the interpolated directory reads "null", the file is not found and
            // the upload fails with -2.
            val canonicalPath = "${Cactus.h.a().c?.filesDir?.absolutePath}/$fileName.txt"
            val canonicalFile = File(canonicalPath)
            if (!canonicalFile.exists() || canonicalFile.length() <= 0L) {
                RecordingDiagnostics.record(
                    "journey_upload_rejected",
                    journeyRef,
                    mapOf("rejectReason" to "local_track_file_empty_or_missing"),
                )
                failCallback?.invoke(-2)
                return@launch
            }
            // The file's text is used as the track string, so the uploaded distance is recomputed
            // from the file with GNSS recovery allowed.
            val trip = withContext(Dispatchers.IO) { readTxt(canonicalFile) }
            val endpointFields = withContext(Dispatchers.Default) { endpointFields(trip, b) }
            RecordingDiagnostics.record(
                "journey_endpoint_selection",
                journeyRef,
                endpointFields,
                true,
            )

            val uploader = OssUploader(
                Cactus.h.a().c,
                KeyConstants.ACCESS_KEY_ID,
                KeyConstants.ACCESS_KEY_SECRET,
            )
            uploader.initClient()
            var prefix = MainManager.getAutoPath()
            // A name made of seven dash-separated digit groups (4-2-2-2-2-2-3) is filed under its
            // first four characters plus "/auto/" instead of MainManager.getAutoPath().
            if (Regex("\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{3}").matches(fileName)) {
                prefix = fileName.take(4) + "/auto/"
            }
            val userId = journeyRef.userId
            // The user id adds a folder only when it is non-zero; the object name is the local
            // file name including its .txt extension.
            val path = (if (userId != 0) "$prefix$userId/" else prefix) + canonicalFile.name
            val txtDistance = calcFileDistance(trip)
            val resolvedDistance = resolveFinalDistance(
                fileName,
                b.distance ?: 0.0,
                txtDistance,
                "uploadJourney file=${canonicalFile.name}",
                true,
            )
            // JourneyUploadCallback receives the resolved distance, the bean, both callbacks and
            // the cached flag for the steps after the storage upload.
            uploader.callback = JourneyUploadCallback(
                journeyRef,
                attempt,
                b,
                resolvedDistance,
                this@CactusViewModel,
                failCallback,
                fileName,
                canonicalFile,
                successCallback,
                isCachedUpload,
            )
            RecordingDiagnostics.record(
                "journey_oss_upload_requested",
                journeyRef,
                mapOf(
                    "objectKey" to path,
                    "fileBytes" to canonicalFile.length(),
                    "attempt" to attempt,
                    "resolvedDistanceMeters" to resolvedDistance,
                    "cachedUpload" to isCachedUpload,
                ),
            )
            uploader.upload(path, canonicalPath)
        }
        jobs["JOB_UPLOAD_JOURNEY"] = job
        // OnUploadJourneyInterrupted receives how the job ended, along with the cached flag,
        // journey reference and failure callback.
        job.invokeOnCompletion { OnUploadJourneyInterrupted(isCachedUpload, journeyRef, failCallback)(it) }
    }

    /**
     * 取消所有行程上传相关任务
     */
    fun cancelUploadJobs() {
        // Cancels, then removes, every upload-related key: the server submission, both retry jobs,
        // the cached upload and JOB_WAY_URL.
        jobs["JOB_UPLOAD_JOURNEY"]?.cancel()
        jobs["JOB_UPLOAD_JOURNEY_DELAY"]?.cancel()
        jobs["JOB_UPLOAD_JOURNEY_SERVER"]?.cancel()
        jobs["JOB_UPLOAD_JOURNEY_SERVER_DELAY"]?.cancel()
        jobs["JOB_UPLOAD_CACHED_JOURNEY"]?.cancel()
        jobs["JOB_WAY_URL"]?.cancel()
        jobs.remove("JOB_UPLOAD_JOURNEY")
        jobs.remove("JOB_UPLOAD_JOURNEY_DELAY")
        jobs.remove("JOB_UPLOAD_JOURNEY_SERVER")
        jobs.remove("JOB_UPLOAD_JOURNEY_SERVER_DELAY")
        jobs.remove("JOB_UPLOAD_CACHED_JOURNEY")
        jobs.remove("JOB_WAY_URL")
    }

    /**
     * 上传行程到服务器
     */
    fun uploadJourneyToServer(
        bean: UploadBean?,
        file: File,
        attempt: Int,
        onSuccess: () -> Unit,
        onError: ((Int) -> Unit)?,
        distance: Double,
        cachedUpload: Boolean,
        userId: Int,
    ) {
        val recDiag = RecordingDiagnostics
        val recJourney = recDiag.journeyFor(file.nameWithoutExtension)
        // A user change since the journey was recorded aborts with -3 before anything is marked
        // pending.
        if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) != userId) {
            onError?.invoke(-3)
            return
        }
        val finished = AtomicBoolean(false)
        if (bean != null) {
            // Endpoints whose location string does not parse are cleared together with their point
            // fields.
            if (GeoMath.parseLocation(bean.startingLocation) == null) {
                bean.startingLocation = null
                bean.startingPoint = null
            }
            if (GeoMath.parseLocation(bean.endLocation) == null) {
                bean.endLocation = null
                bean.endPoint = null
            }
        }
        recDiag.record(
            "journey_endpoint_upload_status",
            recJourney,
            mapOf(
                "hasStartCoordinate" to (bean?.startingLocation != null),
                "hasEndCoordinate" to (bean?.endLocation != null),
                "qualityBlocksUpload" to false,
            ),
        )

        val pendingUploads = MainManager.uploadedFlags
        // The key is startTime_endTime, which becomes "null_null" with a null bean. It is set true
        // in the shared MainManager.uploadedFlags before submission. The launch and its completion
        // handler both receive the map and the key.
        val flagKey = bean?.startTime + "_" + bean?.endTime
        pendingUploads[flagKey] = true
        // When the driving store's click_server_start flag is false, 500 m is added to the
        // distance and startType is 0, so 12 000 m is submitted as 12 500 m. Otherwise the bean's
        // distance is left as it is.
        if (!StorageRegistry.getStorage("driving").getBoolean("click_server_start", false)) {
            bean?.distance = distance + 500.0
            bean?.startType = 0
        } else {
            bean?.startType = 1
        }
        if (!StorageRegistry.getStorage("driving").getBoolean("click_server_end", false)) {
            bean?.endType = 0
        } else {
            bean?.endType = 1
        }
        bean?.termType = 1
        bean?.systemVersion = DeviceInfoUtils.getDeviceName()

        // Only when the end location has at least two comma-separated parts is it read as latitude
        // and longitude. The first parking entry within 100 m of that point is then removed, and
        // at most one.
        val endList = bean?.endLocation?.split(",") ?: listOf()
        if (endList.size >= 2) {
            val lat = endList[0].toDouble()
            val lng = endList[1].toDouble()
            // 移除距离终点 100 米以内的第一个停车点
            val nearbyParking = bean?.parkList?.firstOrNull { db ->
                !TextUtils.isEmpty(db.latitude) && !TextUtils.isEmpty(db.longitude) &&
                    AMapUtils.calculateLineDistance(
                        LatLng(lat, lng),
                        LatLng(
                            db.latitude?.toDouble() ?: 0.0,
                            db.longitude?.toDouble() ?: 0.0,
                        ),
                    ) < 100.0
            }
            nearbyParking?.let {
                bean?.parkList?.remove(it)
            }
        }

        jobs["JOB_UPLOAD_JOURNEY_SERVER"]?.cancel()

        recDiag.record(
            "journey_server_submit_requested",
            recJourney,
            mapOf(
                "attempt" to attempt,
                "submittedDistanceMeters" to bean?.distance,
                "submittedStartTime" to bean?.startTime,
                "submittedEndTime" to bean?.endTime,
                "startType" to bean?.startType,
                "endType" to bean?.endType,
            ),
            true,
        )
        // A null bean is replaced by an empty UploadBean for the request.
        val job = rxLaunch(
            viewModelScope,
            JourneyUploadLaunch(
                bean ?: UploadBean(),
                file,
                this,
                onSuccess,
                onError,
                finished,
                pendingUploads,
                attempt,
                flagKey,
                recJourney,
                distance,
                cachedUpload,
                userId,
            ),
        )
        jobs["JOB_UPLOAD_JOURNEY_SERVER"] = job
        // The completion handler receives the same finished flag, pending map and key as the
        // launch.
        job.invokeOnCompletion(
            journeyUploadCompletion(cachedUpload, finished, pendingUploads, flagKey, recJourney, attempt, onError),
        )
    }

    /**
     * 更新 API Key
     */
    fun updateApiKey() {
        jobs["JOB_API_KEY"]?.cancel()

        // The key is fetched on the IO dispatcher with a two-minute timeout, and a newer call
        // cancels an older one.
        jobs["JOB_API_KEY"] = rxLaunch<String?>(viewModelScope) {
            timeout = 2 * 60 * 1000L
            block = { withContext(Dispatchers.IO) { fetchApiKey() } }
            onSuccess = { onUpdateApiKeySuccess(it) }
            onError = { onUpdateApiKeyFailure(it) }
        }
    }

    /**
     * 添加围栏到高德地图
     *
     * @param client GeoFenceClient?
     * @param latitude 纬度
     * @param longitude 经度
     * @param customId 自定义标识符
     * @param radius 围栏半径（米）
     */
    internal fun addGeoFence(
        client: GeoFenceClient?,
        latitude: Double,
        longitude: Double,
        customId: String,
        radius: Float,
    ) {
        // A null client makes this a no-op.
        val point = DPoint(latitude, longitude)
        client?.addGeoFence(point, radius, customId)
    }

    /**
     * 定时器
     */
    fun startTimer(action: () -> Unit) {
        jobs["JOB_TIMER"]?.cancel()
        // Delegates to the package-level startTimer, replacing any running timer job.
        jobs["JOB_TIMER"] = viewModelScope.launch(exceptionHandler) { com.daltador.stepcounter.core.net.startTimer(action, this@CactusViewModel) }
    }

    /**
     * 删除用户
     */
    fun removeUser() {
        jobs["JOB_DB_REMOVE_USER"]?.cancel()
        jobs["JOB_DB_REMOVE_USER"] = viewModelScope.launch(exceptionHandler) { com.daltador.stepcounter.core.net.removeUser() }
    }

    /**
     * 删除围栏
     */
    fun removeFence(mGeoFenceClient: GeoFenceClient?) {
        // Nothing is removed while the client holds one fence or none. Otherwise a copy of the
        // list goes to the package-level removeFence, and an exception while reading the fences is
        // posted to the crash reporter.
        try {
            val allGeoFence = mGeoFenceClient?.allGeoFence ?: emptyList()
            if (allGeoFence.size <= 1) {
                return
            }
            val fenceList = allGeoFence.toList()
            jobs["JOB_DB_REMOVE_FENCE"]?.cancel()
            jobs["JOB_DB_REMOVE_FENCE"] = viewModelScope.launch(
                exceptionHandler,
            ) { com.daltador.stepcounter.core.net.removeFence(fenceList, mGeoFenceClient) }
        } catch (e: Exception) {
            CrashReport.postCatchedException(Exception("removeFence error:${e.message}"))
        }
    }

    /**
     * 删除行程
     */
    fun removeJourney() {
        jobs["JOB_DB_REMOVE_JOURNEY"]?.cancel()
        jobs["JOB_DB_REMOVE_JOURNEY"] = viewModelScope.launch(exceptionHandler) { com.daltador.stepcounter.core.net.removeJourney() }
    }

    override fun onCleared() {
        // Every registered job is cancelled and the map cleared before the base cleanup.
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        super.onCleared()
    }

    /**
     * 上传诊断文件到OSS
     */
    fun uploadMileageDiagnosis() {
        // Collects pending diagnosis files on IO and hands each to processDiagnosisFile. The
        // registry entry is removed at completion only if it still points to this job.
        jobs["JOB_UPLOAD_MILEAGE_DIAGNOSIS"]?.cancel()
        val job = viewModelScope.launch(exceptionHandler) {
            val files = withContext(Dispatchers.IO) {
                pendingDiagnosisFiles()
            }
            files.forEach { file ->
                processDiagnosisFile(file, 0)
            }
        }
        jobs["JOB_UPLOAD_MILEAGE_DIAGNOSIS"] = job
        job.invokeOnCompletion {
            if (jobs["JOB_UPLOAD_MILEAGE_DIAGNOSIS"] === job) jobs.remove("JOB_UPLOAD_MILEAGE_DIAGNOSIS")
        }
    }

    /**
     * 处理单个诊断文件的上传
     */
    fun processDiagnosisFile(file: File, retryCount: Int) {
        val filePath = file.absolutePath
        // 正在记录中的行程诊断文件暂不上传
        if (MainManager.isDriving && StorageRegistry.getStorage("driving").getString("journey_way_name", "").orEmpty().let {
                !it.isBlank() && file.name == MileageDiagnosisManager.lossFileName(it)
            }
        ) {
            pendingPaths.remove(filePath)
            return
        }
        // Missing or empty files are deleted and forgotten.
        if (!file.exists() || file.length() <= 0L) {
            file.delete()
            pendingPaths.remove(filePath)
            return
        }

        // Only first attempts deduplicate; retries arrive with retryCount above 0 and their path
        // already present.
        if (retryCount == 0 && !pendingPaths.add(filePath)) return

        var fileUrl: String? = null
        if (MileageDiagnosisManager.isDiagnosisFile(file) && file.exists() && file.length() > 0) {
            var startEventTime: Long? = null
            var endEventTime: Long? = null
            var userId: Int? = null
            var dt: String = ""
            var startDiag: String = ""
            var loss: String = ""
            // Reads the file as JSON lines. The first positive eventTime starts the range and the
            // last one ends it. dt, userId, diagnosticSessionId and journeyWayName each come from
            // the first line that has a value. A bad line is reported and skipped.
            try {
                BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        if (!line.isBlank()) {
                            try {
                                val json = JSONObject(line)
                                val eventTime = json.optLong("eventTime", 0L)
                                if (eventTime > 0L) {
                                    if (startEventTime == null) {
                                        startEventTime = eventTime
                                    }
                                    endEventTime = eventTime
                                }
                                if (dt.isBlank()) {
                                    dt = json.optString("dt", "")
                                }
                                if (userId == null && json.has("userId")) {
                                    // A userId that cannot be read as an integer falls back to the
                                    // stored user id.
                                    userId = json.optInt(
                                        "userId",
                                        StorageRegistry.getStorage("driving").getInt("user_id_pro", 0),
                                    )
                                }
                                if (startDiag.isBlank()) {
                                    startDiag = json.optString("diagnosticSessionId", "")
                                }
                                if (loss.isBlank()) {
                                    loss = json.optString("journeyWayName", "")
                                }
                            } catch (e: Exception) {
                                CrashReport.postCatchedException(Exception("mileage diagnosis parse error:${e.message}"))
                            }
                        }
                        line = reader.readLine()
                    }
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(Exception("mileage diagnosis read error:${e.message}"))
            }

            // Files without any timed event use their modification time for both ends.
            val startTs = startEventTime ?: file.lastModified()
            val endTs = endEventTime ?: file.lastModified()
            val dateStr = if (dt.isBlank()) MileageDiagnosisManager.formatDay(startTs) else dt
            val userIdValue = userId ?: StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
            // start_diag_ files become start_attempt_<id>_<start>_<end>.jsonl, and all others
            // become journey_<name>_<start>_<end>.jsonl. The id is taken from the file name when
            // the lines carry none.
            val fileName = when {
                file.name.startsWith("start_diag_") -> {
                    val id = if (startDiag.isBlank()) {
                        file.name.substringAfter("start_diag_").removeSuffix(".jsonl")
                    } else {
                        startDiag
                    }
                    "start_attempt_${MileageDiagnosisManager.sanitizeFileSegment(id)}_${startTs}_${endTs}.jsonl"
                }

                else -> {
                    val id = if (loss.isBlank()) {
                        file.name.substringAfter("loss_diag_").removeSuffix(".jsonl")
                    } else {
                        loss
                    }
                    "journey_${MileageDiagnosisManager.sanitizeFileSegment(id)}_${startTs}_${endTs}.jsonl"
                }
            }
            // Objects are partitioned by day and then by user under
            // android/mileage-loss-diagnosis.
            fileUrl =
                "android/mileage-loss-diagnosis/dt=$dateStr/userId=$userIdValue/$fileName"
        }

        // Files not recognised as diagnosis files leave pendingPaths without any upload.
        if (fileUrl == null) {
            pendingPaths.remove(filePath)
            return
        }

        val uploader = OssUploader(
            Cactus.h.a().c,
            KeyConstants.ACCESS_KEY_ID,
            KeyConstants.ACCESS_KEY_SECRET,
        )
        uploader.initClient()
        // DiagnosisUploadCallback gets the file, its path and the retry count to handle the
        // result.
        uploader.callback = DiagnosisUploadCallback(file, this, filePath, retryCount)
        uploader.upload(fileUrl, file.absolutePath)
    }

    companion object {
        /**
         * Creates CactusViewModel for a ViewModelProvider and throws for any other requested
         * class.
         */
        class Factory : ViewModelProvider.Factory {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(CactusViewModel::class.java)) {
                    return CactusViewModel() as T
                }
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
