/*
 * Detects and records car trips by switching between two idle detection paths: motion-sensor
 * analysis when MainManager.isMotionSupported() is true, otherwise slow AMap location polling with
 * geofences and a 200 m displacement check. Sensor stability, geofence events, Bluetooth
 * connections and displacement each call requestJourneyStart, which restarts the location client
 * at a 1 second interval. LocationCallback then feeds each fix to JourneyStarter.checkAutoStart,
 * whose start callback runs onDrivingStarted, and to GnsRecordBuffer. endJourney flushes the last
 * batch, tears recording down through stopJourneyRecording, re-arms detection and uploads the
 * trip. State is shared through MainManager fields; initializeEngine must run first, and destroy
 * undoes its registrations.
 */
package com.daltador.stepcounter.core

import android.annotation.SuppressLint
import android.app.Notification
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushLocalNotification

import com.amap.api.fence.GeoFence
import com.amap.api.fence.GeoFenceClient
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.gyf.cactus.Cactus
import com.gyf.cactus.entity.CactusConfig
import com.gyf.cactus.ext.b_2
import com.gyf.cactus.ext.e
import com.gyf.cactus.receiver.NetBroadcastReceiver
import com.daltador.report.pnetwork.bean.GnsBean
import com.daltador.report.pnetwork.bean.LocalBasic
import com.daltador.stepcounter.core.algorithm.CoreMotion
import com.daltador.stepcounter.core.diagnosis.MileageDiagnosisManager
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.manager.AudioQueuePlayer
import com.daltador.stepcounter.core.manager.GnsRecordBuffer
import com.daltador.stepcounter.core.manager.JourneyFlags
import com.daltador.stepcounter.core.manager.JourneyStarter
import com.daltador.stepcounter.core.manager.LintSuppressions
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.PlaybackCompletionListener
import com.daltador.stepcounter.core.manager.PlaybackPreparedListener
import com.daltador.stepcounter.core.manager.WakeLockHolder
import com.daltador.stepcounter.core.net.CactusViewModel
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.db.bean.UploadBean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.stepcounter.utils.StepUtils
import com.tencent.bugly.crashreport.CrashReport

import kotlin.math.abs

import app.keepalive.StatusListener
import sensor.motion.MotionFilter
import sensor.motion.SensorSample
import permission.PermissionRequest
import app.storage.StorageRegistry

/**
 * Per-instance fields hold Android and AMap handles and their registration flags, while trip state
 * is read and written through MainManager, so every caller sees the same trip state.
 */
class DrivingManager {
    /**
     * Created and registered by onDrivingStarted at trip start, then unregistered and cleared by
     * stopJourneyRecording; batteryRegistered records whether registration succeeded.
     */
    var batteryReceiver: BatteryLevelReceiver? = null
    /**
     * Created lazily by startLocationClient, only when motion sensing is unsupported, and reused
     * afterwards. checkDetectionStatus pauses or resumes it, handleCoreMotion removes its fences,
     * and destroy removes the fences and drops it.
     */
    var geoFenceClient: GeoFenceClient? = null
    /**
     * Registered once in initializeEngine for connectivity changes and unregistered in destroy.
     */
    var netReceiver: NetBroadcastReceiver? = null
    /**
     * Replaced with a new client on every startLocationClient call after the previous one is
     * stopped; stopLocationClient destroys it and sets it to null, so null means no client is
     * running.
     */
    var locationClient: AMapLocationClient? = null
    /**
     * Options of the current client, also published as MainManager.locationOption; cleared
     * together with the client, so code that reads it after a stop sees null.
     */
    var locationOption: AMapLocationClientOption? = null
    var bluetoothReceiver: BluetoothConnectionReceiver? = null
    /**
     * Each of these four flags turns true only after its registerReceiver call returns without
     * throwing, and it is checked before unregistering, because Android's unregisterReceiver
     * throws for a receiver that was never registered.
     */
    var netReceiverRegistered = false
    var geoFenceRegistered = false
    var batteryRegistered = false
    var bluetoothRegistered = false
    /**
     * A fresh LocationCallback is attached on each client start; stopLocationClient passes the
     * same object to unRegisterLocationListener.
     */
    var locationListener: LocationCallback? = null
    /**
     * Created once by initializeEngine; onDrivingStarted queues the start sounds on it.
     */
    var alarmPlayer: AudioQueuePlayer? = null
    /**
     * Set by initializeEngine; it is told about each location client restart and receives every
     * non-null motion analysis result.
     */
    var drivingCallback: StatusListener? = null
    /**
     * Built once and passed unchanged to every JourneyStarter and GnsRecordBuffer call in this
     * class.
     */
    val localBasic = LocalBasic.build()

    // 传感器融合分析
    var sensorAnalyzer: MotionFilter? = null
    /**
     * Kept apart from sensorAnalyzer so that analyzeLocationMotion and the sensor callback each
     * feed their own MotionFilter and never mix their filter state.
     */
    var locationAnalyzer: MotionFilter? = null
    /**
     * Holds the SensorManager and listener used by startMotionSensor; stopMotionSensor clears both
     * but keeps the registry object itself.
     */
    var motionSensors: SensorRegistry? = null

    // 上下文状态
    var stateHolder: LintSuppressions? = null
    /**
     * A reused sample object that the sensor callback overwrites field by field before each
     * MotionFilter.update; startMotionSensor replaces it with a new one on each start.
     */
    var sensorSample: SensorSample? = null
    /**
     * Plays the same role for analyzeLocationMotion: it is created on first use and then reused.
     */
    var locationSample: SensorSample? = null

    // ---------- 核心引擎 ----------
    fun initializeEngine(context: Context, listener: StatusListener?) {
        // Stores the listener, creates the alarm player once, starts the timer with a HandleTimer,
        // registers the connectivity receiver, starts motion sensing and registers the Bluetooth
        // receiver. The receivers are guarded by null checks, so a second call does not register
        // them twice. The timer start and the new LintSuppressions instance happen on every call.
        this.drivingCallback = listener
        if (alarmPlayer == null) {
            alarmPlayer = AudioQueuePlayer()
        }

        stateHolder = LintSuppressions()
        val cactusLib = Cactus.h.a()
        cactusLib.a?.startTimer(HandleTimer(this))
        // If registration fails, the field goes back to null, so the next initializeEngine call
        // tries again.
        if (netReceiver == null) {
            val intentFilter = IntentFilter()
            netReceiver = NetBroadcastReceiver()
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            try {
                context.registerReceiver(netReceiver, intentFilter)
                netReceiverRegistered = true
            } catch (e: Exception) {
                netReceiver = null
            }
        }
        // Returns at once unless motion sensing is supported, no trip is running and the sensors
        // are not already started.
        startMotionSensor()

        // Listens for ACL connect and disconnect events so that a Bluetooth connection can request
        // a trip start; destroy unregisters it through the same Cactus.h.a().c call.
        if (bluetoothReceiver == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            bluetoothReceiver = BluetoothConnectionReceiver()
            try {
                Cactus.h.a().c?.registerReceiver(bluetoothReceiver, intentFilter)
                bluetoothRegistered = true
            } catch (e: Exception) {
                bluetoothReceiver = null
            }
        }
    }

    /**
     * Returns an empty list when no fence client exists, so the size check in the location
     * callback treats that case as having no fences and asks for a default fence.
     */
    fun getAllGeoFences(): List<GeoFence> {
        return geoFenceClient?.allGeoFence ?: ArrayList()
    }

    /**
     * The last non-null fix from LocationCallback. Motion analysis reads its bearing and speed,
     * and reportLocation, endJourney and onDrivingStarted use it as the latest position.
     */
    var lastLocation: AMapLocation? = null
    /**
     * Used only by destroy, which removes any callbacks or messages still queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** 开始自动记录 */
    fun startDriving() {
        // Runs the same start check that the location callback runs for every fix, over the
        // current MainManager.gnssSamples, but with true as the boolean argument instead of false;
        // the two lambdas route into onDrivingStarted and analyzeLocationMotion.
        JourneyStarter.checkAutoStart(
            MainManager.gnssSamples, localBasic, lastLocation, locationOption, true,
            { onDrivingStarted(this) },
            { analyzeLocationMotion(this) }
        )
    }

    /**
     * Restarts the timer when MainManager.lastTimerTimeMs is 5 seconds or more away from now in
     * either direction; abs also catches a clock that moved backwards. Example: a last tick at
     * 100000 ms and now at 104999 gives 4999, so no restart; now at 105000 gives 5000 and a
     * restart. LocationCallback calls this on every fix.
     */
    fun refreshTimer() {
        val nowTime = System.currentTimeMillis()
        val traceId = MainManager.lastTimerTimeMs
        val traceId1 = nowTime - traceId
        if (abs(traceId1) >= 5 * 1000L) {
            Cactus.h.a().a?.startTimer(HandleTimer(this))
        }
    }

    /** 检测状态更新 */
    fun checkDetectionStatus(forceCheck: Boolean) {
        // Runs at most once per 60 seconds unless forceCheck is true, and stamps
        // MainManager.lastFixTimeMs before branching. During a trip it only makes sure a client is
        // running. Otherwise the detection_status switch and Wi-Fi state choose between active
        // detection (20 second low-power polling or motion sensors) and idle mode (86400 second
        // polling or sensors off). Example: unforced calls at 30 s and at 70 s after the last
        // stamp; only the second one acts.
        val nowTime: Long = System.currentTimeMillis()
        val traceId = MainManager.lastFixTimeMs
        val traceId1 = nowTime - traceId
        if (traceId1 >= 60 * 1000 || forceCheck) {
            MainManager.lastFixTimeMs = System.currentTimeMillis()
            if (MainManager.isDriving) {
                // isDrivingActive also requires motion support, so on devices without it every
                // check that passes the throttle restarts the client at a 1 second interval with
                // source 1.
                if (!isDrivingActive()) startLocationClient(false, 1, 1)
            } else {
                if (StorageRegistry.instance.getStorage("key_driving").getBoolean("detection_status", true)
                    && !MainManager.isWifiConnected()
                ) {
                    if (!MainManager.isMotionSupported()) {
                        if (MainManager.lastFixTimeMs != 0L) {
                            // Fences are resumed only when the client exists and is paused; the
                            // safe calls skip this step while no fence client has been created.
                            if (geoFenceClient?.isPause == true) {
                                geoFenceClient?.resumeGeoFence()
                            }
                        }
                        // Source 3 marks active detection. scheduleLocation skips the restart when
                        // the client already runs at 20 seconds, unless forceCheck is set.
                        scheduleLocation(
                            20L,
                            true,
                            forceCheck,
                            3
                        )
                    } else {
                        startMotionSensor() // 传感器
                    }
                } else {
                    if (!MainManager.isMotionSupported()) {
                        if (MainManager.lastFixTimeMs != 0L) {
                            // Idle mode pauses fence monitoring, so only the polling client stays
                            // on, at 86400 seconds (24 hours) with source 2.
                            if (geoFenceClient?.isPause == false) {
                                geoFenceClient?.pauseGeoFence()
                            }
                        }
                        scheduleLocation(86400L, true, forceCheck, 2)
                    } else {
                        stopMotionSensor() // 传感器
                    }
                }
            }
        }
    }

    /** 调度定位 */
    fun scheduleLocation(
        intervalSeconds: Long,
        lowPower: Boolean,
        forceCheck: Boolean,
        source: Int
    ) {
        // MainManager.minIntervalMs holds the interval in seconds, as written by
        // startLocationClient. A restart happens when the requested interval differs, when a trip
        // is running but the client is not at 1 second, or when the call is forced. Example: with
        // the client at 20 and no trip, a call with 20 and forceCheck false does nothing; a call
        // with 86400 restarts the client.
        val delaySeconds = MainManager.minIntervalMs
        if (delaySeconds != intervalSeconds
            || (MainManager.isDriving && delaySeconds != 1L)
            || forceCheck
        ) {
            startLocationClient(lowPower, intervalSeconds, source)
            // startLocationClient may override the interval to 1 during gps-first periods, so this
            // reads the value actually applied; the request timestamp is cleared only when the
            // client did not end up at 1 second.
            if (MainManager.minIntervalMs != 1L) {
                MainManager.locationRequestTimeMs = 0L
            }
        }
    }

    /** 启动定位客户端 */
    fun startLocationClient(
        lowPower: Boolean,
        intervalSeconds: Long,
        source: Int
    ) {
        // Starts only when Cactus.h.a().c is non-null and the fine, coarse and background location
        // permissions are all granted. Otherwise the rejection is recorded and nothing changes, so
        // an existing client keeps running.
        val cactusLib = Cactus.h
        val context = cactusLib.a().c
        if (context != null
            && PermissionRequest.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")
            && PermissionRequest.isGranted(context, "android.permission.ACCESS_COARSE_LOCATION")
            && PermissionRequest.isGranted(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
        ) {
            val apiKey = StorageRegistry.instance
                .getStorage("key_driving")
                .getString("api_key", "YOUR_AMAP_API_KEY") ?: ""
            // An empty stored key stops the start before the old client is touched; the reason is
            // recorded and updateApiKey is called, so a later scheduled start can retry.
            if (TextUtils.isEmpty(apiKey)) {
                RecordingDiagnostics.record(
                    "location_client_start_rejected",
                    values = mapOf("source" to source, "rejectReason" to "api_key_missing")
                )
                cactusLib.a().a?.updateApiKey()
                return
            }
            // The key and both privacy flags are set on the AMap class before the client is
            // constructed further down, so the constructor already sees them.
            AMapLocationClient.setApiKey(apiKey)
            AMapLocationClient.updatePrivacyAgree(context, true)
            AMapLocationClient.updatePrivacyShow(context, true, true)
            // 行程中或 GPS 优先期内：强制高精度、1 秒间隔、GPS 优先
            val gpsFirst = MainManager.isDriving || System.currentTimeMillis() < MainManager.gpsFirstUntilMs
            // Example: with no trip running and gpsFirstUntilMs five minutes ahead, a call with
            // (true, 20, 3) still starts in high accuracy at 1 second; once that time passes, the
            // same call gives battery saving at 20 seconds.
            val batterySave = if (gpsFirst) false else lowPower
            val interval = if (gpsFirst) 1L else intervalSeconds
            // 记录本次启动来源
            MainManager.lastIndex = source
            // lastIndex now holds the caller's source. In this class, 1 is a trip-time restart or
            // GPS recovery, 2 is idle mode, 3 is active detection, 4 is re-arming after a trip
            // ends, and 5 is a trip start request. The listener is told before the old client is
            // stopped.
            drivingCallback?.onLocationRestart()
            // The old client is stopped and destroyed first so that two clients never deliver
            // fixes at the same time; this also nulls locationOption, which is rebuilt below.
            stopLocationClient("restart_location_options")
            MainManager.minIntervalMs = interval
            // The fence client is built only when none exists and only without motion support. Its
            // broadcast receiver is registered only while geoFenceRegistered is false; a failure
            // is swallowed and leaves the flag false.
            if (!MainManager.isMotionSupported() && geoFenceClient == null) {
                geoFenceClient = GeoFenceClient(context)
                geoFenceClient?.setActivateAction(2)
                if (!geoFenceRegistered) {
                    try {
                        val filter = IntentFilter()
                        filter.addAction("amap_geofence_action")
                        context.registerReceiver(geoFenceReceiver, filter)
                        geoFenceRegistered = true
                    } catch (e: Exception) {
                    }
                }
                // The pending intent uses the same action string that geoFenceReceiver filters on,
                // so fence events reach that receiver.
                geoFenceClient?.createPendingIntent("amap_geofence_action")
            }
            locationClient = AMapLocationClient(context)
            val option = AMapLocationClientOption()
            locationOption = option
            // Both branches use the same interval in milliseconds (for example, 20 seconds becomes
            // 20000); only the location mode differs.
            if (batterySave) {
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
                option.setInterval(1000L * interval)
            } else {
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                option.setInterval(1000L * interval)
            }
            option.setGpsFirst(false)
            option.setHttpTimeOut(30000L)
            // 不需要返回地址信息
            option.setNeedAddress(false)
            // These static setters on AMapLocationClientOption apply to the class, not to this
            // option object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            // Wi-Fi scanning is turned on only when the phone is not on Wi-Fi and motion sensing
            // is unsupported, the case where location polling is the only detection path.
            if (!MainManager.isWifiConnected() && !MainManager.isMotionSupported()) {
                option.setWifiScan(true)
                AMapLocationClientOption.setOpenAlwaysScanWifi(true)
            } else {
                option.setWifiScan(false)
                AMapLocationClientOption.setOpenAlwaysScanWifi(false)
            }
            option.setNoLocReqCgiEnable(false)
            option.setSelfStartServiceEnable(true)
            option.setLocationCacheEnable(false)
            option.setSensorEnable(false)
            option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT)
            // Overrides the earlier setGpsFirst(false), so the final value follows gpsFirst.
            locationOption?.setGpsFirst(gpsFirst)
            locationClient?.setLocationOption(locationOption)
            // Published so that code outside this class reads the same options as the running
            // client.
            MainManager.locationOption = locationOption
            locationListener = LocationCallback()
            locationClient?.setLocationListener(locationListener)
            // The notification config's serviceId and the notification built from it are handed to
            // enableBackgroundLocation, which ties location updates to a foreground notification
            // so that fixes keep arriving in the background.
            val configOptions: CactusConfig = b_2.a(context)
            val notification: Notification =
                e.b(context, configOptions.notificationConfig)
            locationClient?.enableBackgroundLocation(
                configOptions.notificationConfig.serviceId,
                notification
            )
            locationClient?.startLocation()
            RecordingDiagnostics.record(
                "location_client_started",
                values = mapOf(
                    "source" to source,
                    "intervalSeconds" to interval,
                    "batterySave" to batterySave,
                    "locationClientStarted" to (locationClient?.isStarted == true)
                )
            )
            // After each successful start, takes or releases the keep-alive wake lock according to
            // trip state.
            wakeLockIntervalTime(context, "start_location")
            return
        }
        // Reached only when the context or a location permission check failed.
        RecordingDiagnostics.record(
            "location_client_start_rejected",
            values = mapOf("source" to source, "rejectReason" to "context_or_location_permission_unavailable")
        )
    }

    /**
     * True only when a client is running and motion sensing is supported; on devices without
     * motion support it is always false.
     */
    fun isDrivingActive() : Boolean {
        return locationClient?.isStarted == true && MainManager.isMotionSupported()
    }

    /**
     * Builds the per-event callback, marks MainManager.sensorStarted, and registers a rotation
     * vector sensor, the gyroscope and linear acceleration at SENSOR_DELAY_NORMAL. Each analysis
     * goes to the listener and to GnsRecordBuffer, and a stable result requests a trip start.
     */
    fun startMotionSensor() {
        if (!MainManager.isMotionSupported()) return
        if (MainManager.isDriving) return
        if (MainManager.sensorStarted) return
        if (motionSensors == null) motionSensors = SensorRegistry()
        sensorSample = SensorSample()
        // This return happens before sensorStarted is set, so a later call can retry.
        val context = Cactus.h.a().c ?: return
        val sensors = motionSensors ?: return
        // Every sensor event stamps lastMotionCallbackMs, but analysis runs at most every 100 ms.
        // Example: with the last analysis at 1000, events at 1060 (skipped), 1110 (analyzed,
        // becomes the new base) and 1200 (skipped, only 90 ms later).
        val onSample: () -> Unit = {
            MainManager.lastMotionCallbackMs = System.currentTimeMillis()
            // 分析加速度/陀螺仪，每 100ms 采样一次
            if (System.currentTimeMillis() - MainManager.sensorSampleTimeMs >= 100) {
                MainManager.sensorSampleTimeMs = System.currentTimeMillis()
                if (sensorSample == null) {
                    sensorSample = SensorSample()
                }
                if (sensorAnalyzer == null) {
                    sensorAnalyzer = MotionFilter()
                }
                // The sample is filled from the latest readings kept in MainManager, plus heading
                // and speed from lastLocation, which fall back to 0 when no fix exists yet.
                sensorSample?.timestamp = System.currentTimeMillis()
                sensorSample?.accX = MainManager.lastLinearX.toDouble()
                sensorSample?.accY = MainManager.lastLinearY.toDouble()
                sensorSample?.accZ = MainManager.lastLinearZ.toDouble()
                sensorSample?.gyroX = MainManager.lastGyroX.toDouble()
                sensorSample?.gyroY = MainManager.lastGyroY.toDouble()
                sensorSample?.gyroZ = MainManager.lastGyroZ.toDouble()
                sensorSample?.accelTotal = MainManager.accelTotal.toDouble()
                sensorSample?.rotationW = MainManager.rotationW.toDouble()
                sensorSample?.rotationX = MainManager.rotationX.toDouble()
                sensorSample?.rotationY = MainManager.rotationY.toDouble()
                sensorSample?.rotationZ = MainManager.rotationZ.toDouble()
                sensorSample?.heading = lastLocation?.bearing?.toDouble() ?: 0.0
                // AMap speed is in metres per second; multiplying by 3.6 gives km/h, so 10 m/s
                // becomes 36 km/h.
                sensorSample?.speedKmh = ((lastLocation?.speed ?: 0F) * 3.6F).toDouble()
                val analysis = sensorAnalyzer?.update(sensorSample!!)
                // A null result skips forwarding and leaves confidence false below, so no start
                // request is made.
                if (analysis != null) {
                    drivingCallback?.onMotionAnalyzed(analysis)
                    GnsRecordBuffer.appendSensorData(analysis, sensorSample)
                    val location = lastLocation
                    // Outside a trip, an unstable result records why no trip started, at most once
                    // per 60 seconds for this key through shouldRecord.
                    if (!MainManager.isDriving && !analysis.stable
                        && MileageDiagnosisManager.shouldRecord("sensor_algorithm_not_matched", 60_000L)
                    ) {
                        MileageDiagnosisManager.recordTripEvent(
                            "journey_start_not_matched",
                            "sensor_algorithm_not_matched",
                            location,
                            mapOf(
                                "notStartReason" to "sensor_algorithm_not_matched",
                                "sensorActive" to MainManager.sensorStarted,
                                "stableDriveTime" to MainManager.stateCode,
                                "requiredStableTime" to StorageRegistry.instance.getStorage("driving")
                                    .getInt("sensor_stable_time", 2000),
                                "motionW" to analysis.roll,
                                "motionWxy" to analysis.pitch,
                                "speedKmh" to (location?.speed ?: 0F) * 3.6F
                            )
                        )
                    }
                }
                val confidence = analysis?.stable ?: false
                // A stable result requests a trip start at most once every 3 seconds; the way name
                // is set to sensor before the request, so the trip is tagged with its trigger.
                if (confidence && System.currentTimeMillis() - MainManager.lastSensorStartMs >= 3 * 1000) {
                    MainManager.lastSensorStartMs = System.currentTimeMillis()
                    MainManager.journeyWayName = "sensor"
                    requestJourneyStart(false)
                }
            }
        }
        // Set before registration so that calls made in the meantime return at the guard instead
        // of registering the listeners twice.
        MainManager.sensorStarted = true
        // The SensorManager is fetched again after stopMotionSensor cleared it, and a new listener
        // wraps the callback on each start.
        if (sensors.sensorManager == null) {
            sensors.sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        sensors.listener = sensors.MotionListener(onSample)
        // 依次尝试三种旋转矢量传感器
        val rotationSensor: Sensor? = sensors.sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            ?: sensors.sensorManager?.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
            ?: sensors.sensorManager?.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)
        // The rotation sensor is registered only when one of the three types exists.
        if (rotationSensor != null) {
            sensors.sensorManager?.registerListener(sensors.listener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        val gyroSensor = sensors.sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        sensors.sensorManager?.registerListener(sensors.listener, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL)
        val linearSensor = sensors.sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
        sensors.sensorManager?.registerListener(sensors.listener, linearSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Hands the last fix and the fence client to addDefaultFence; stopJourneyRecording calls this
     * on devices without motion support so that fence detection starts again from the trip's last
     * position.
     */
    fun reportLocation() {
        val cactusLib = Cactus.h.a()
        cactusLib.a?.addDefaultFence(
            lastLocation,
            geoFenceClient
        )
    }

    // 停止行程记录
    fun stopJourneyRecording() {
        // Records the transition, unregisters the battery receiver, resets MainManager trip
        // fields, releases the wake lock, stamps end times, clears the manual start flag and
        // unregisters the step sensor listeners. It then chooses active or idle detection the same
        // way checkDetectionStatus does, but forced, with source 4. endJourney and
        // checkAirModeExpiry call it.
        RecordingDiagnostics.record(
            "journey_recording_end_transition",
            urgent = true
        )
        val hStop = Cactus.h

        // 清理各种回调和监听器
        val context = hStop.a().c
        if (context != null) {
            hStop.a().c(context)
        }
        hStop.a().a?.getCoreMotion()
        // Unregistering is tried only when registration succeeded; the fields are cleared even if
        // unregistering threw.
        if (batteryRegistered && batteryReceiver != null) {
            try {
                hStop.a().c?.unregisterReceiver(batteryReceiver)
            } catch (e: Exception) {
            }
        }

        if (batteryReceiver != null) {
            batteryRegistered = false
            batteryReceiver = null
        }

        // 重置状态
        MainManager.lastAccuracyTimeMs = 0L
        // The next drive's start check judges only fixes taken after this one ended.
        MainManager.gnssSamples.clear()
        MainManager.routeRecording = false
        MainManager.stepCount = 0
        MainManager.lastMotionTimeMs = 0L
        // Cleared so that the next startLocationClient call outside a trip is not forced into 1
        // second gps-first mode by a window opened during this trip.
        MainManager.gpsFirstUntilMs = 0L

        // isHeld is checked because releasing a wake lock that is not held throws; the field is
        // nulled in finally, so wakeLockIntervalTime creates a new lock next time.
        try {
            if (WakeLockHolder.wakeLock != null) {
                if (WakeLockHolder.wakeLock!!.isHeld) {
                    WakeLockHolder.wakeLock!!.release()
                }
            }
        } catch (e: Exception) {
        } finally {
            WakeLockHolder.wakeLock = null
        }

        // endTimeMs feeds the 10 second guard in requestJourneyStart that blocks an immediate
        // restart after a server-started trip.
        MainManager.endTimeMs = System.currentTimeMillis()
        MainManager.lastGpsTimeMs = System.currentTimeMillis()

        // The manual start is cleared both in storage and in memory, so requestJourneyStart again
        // depends on the detection_status switch alone.
        StorageRegistry.instance.getStorage("driving").putBoolean("click_start", false)
        MainManager.clickStarted = false
        Cactus.h.a().b("JOURNEY_END")
        // 传感器
        if (!MainManager.lowPowerMode) {
            // Runs only outside lowPowerMode. The three listener fields are nulled after
            // unregistering, and any exception is reported to Bugly instead of being rethrown.
            try {
                // 停止纯步数传感器更新
                if (SensorHub.sensorManager != null) {
                    SensorHub.sensorManager!!.unregisterListener(
                        SensorHub.callbackListener
                    )
                    SensorHub.sensorManager!!.unregisterListener(
                        SensorHub.accelListener
                    )
                    SensorHub.sensorManager!!.unregisterListener(
                        SensorHub.stepCounterListener
                    )
                }
                SensorHub.callbackListener = null
                SensorHub.accelListener = null
                SensorHub.stepCounterListener = null
            } catch (e: Exception) {
                CrashReport.postCatchedException(Exception("sensor error:$e"))
            }
        }

        // 根据检测开关切换前后台检测模式
        if (StorageRegistry.instance.getStorage("key_driving").getBoolean("detection_status", true)
            && !MainManager.isWifiConnected()
        ) {
            // Forced, with source 4, so the client restarts even if its interval did not change.
            if (!MainManager.isMotionSupported()) {
                scheduleLocation(
                    20L,
                    true,
                    true,
                    4
                )
            } else {
                startMotionSensor() // 传感器
            }
        } else {
            if (!MainManager.isMotionSupported()) {
                scheduleLocation(
                    86400L, true, true, 4
                )
            } else {
                stopMotionSensor() // 传感器
            }
        }

        // On motion-capable devices the sensors take over detection, so the location client is
        // stopped after re-arming.
        if (MainManager.isMotionSupported()) {
            stopLocationClient("change_or_stop_location")
        }
        if (!MainManager.isMotionSupported()) {
            reportLocation()
        }
    }

    /**
     * sensorStarted is cleared first, so startMotionSensor may run again even when no registry
     * exists; the SensorManager reference is dropped and fetched fresh on the next start.
     */
    fun stopMotionSensor() {
        MainManager.sensorStarted = false
        val sensors = motionSensors ?: return
        try {
            sensors.sensorManager?.unregisterListener(sensors.listener)
            sensors.listener = null
            sensors.sensorManager = null
            MainManager.sensorStarted = false
        } catch (e: Exception) {
            CrashReport.postCatchedException(Exception("sensor error:$e"))
        }
    }

    /** 请求开始行程 */
    fun requestJourneyStart(requireBinder: Boolean) {
        // Every trip start trigger passes through this gate. motionOk is false only without motion
        // support while the client already runs at 1 second, which means a start is already under
        // way. Example: a server-started trip ended at T; a request at T+8000 ms is blocked, while
        // one at T+10001 ms passes that check.
        val motionOk =
            MainManager.isMotionSupported() || MainManager.minIntervalMs != 1L
        // requireBinder true, which the Bluetooth receiver passes, gives 300 seconds and
        // everything else 180. The value is set before the checks, so it changes even when the
        // start is refused.
        MainManager.angleLimit = if (requireBinder) 5 * 60 else 180
        // 服务端刚结束行程后的 10 秒内不重新开始
        val intentInfo = !(StorageRegistry.instance.getStorage("driving").getBoolean("click_server_start", false)
                && System.currentTimeMillis() - MainManager.endTimeMs <= 10 * 1000)
        // Detection must be switched on, or a manual start must be active.
        val storage = StorageRegistry.instance.getStorage("key_driving").getBoolean("detection_status", true)
                || MainManager.clickStarted
        // The start is also refused while a client is already running on a motion-capable device,
        // and in lowPowerMode.
        if (!isDrivingActive() && motionOk && !MainManager.lowPowerMode && storage && intentInfo) {
            // Without a stored token nothing happens. With one, prepareJourneyStart runs, the
            // request time is stamped, and the client starts in high accuracy at 1 second with
            // source 5.
            val token = StorageRegistry.instance.getStorage("driving").getString("token", "") ?: ""
            if (!TextUtils.isEmpty(token)) {
                MainManager.prepareJourneyStart()
                MainManager.locationRequestTimeMs = System.currentTimeMillis()
                startLocationClient(false, 1, 5)
            }
        }
    }

    /**
     * Ignored during a trip. Stores the bean as JSON under core_motion, or an empty string when it
     * is null. It then stops location when the state is moving, or stops the sensors otherwise,
     * and finally forces checkDetectionStatus so detection is re-armed for the current state.
     */
    fun handleCoreMotion(
        isMoving: Boolean,
        bean: CoreMotion?
    ) {
        if (MainManager.isDriving) return

        // 转化
        if (bean != null) {
            val json = GsonUtils.toJson(bean)
            StorageRegistry.instance.getStorage("driving").putString("core_motion", json)
        } else {
            StorageRegistry.instance.getStorage("driving").putString("core_motion", "")
        }
        StorageRegistry.instance.getStorage("driving").getString("core_motion", "")

        if (isMoving) {
            geoFenceClient?.removeGeoFence()
            stopLocationClient("change_or_stop_location")
        } else {
            stopMotionSensor() // 传感器
        }
        checkDetectionStatus(true)
    }

    /**
     * Safe to call with no client: the safe calls do nothing and the fields are nulled. wasStarted
     * is read before stopping, so the stopped event is recorded only for a client that was
     * running; the stop request is logged with the caller site whenever a client exists.
     */
    fun stopLocationClient(reason: String) {
        val wasStarted = locationClient?.isStarted == true
        if (locationClient != null) {
            val callerSite = RecordingDiagnostics.callerLocation()
            RecordingDiagnostics.record(
                "location_client_stop_requested",
                values = mapOf("stopReason" to reason, "caller" to callerSite, "wasStarted" to wasStarted)
            )
        }
        // Stop, destroy and listener removal run in that order. If any of them throws, the fields
        // keep their old values and the failure is recorded with the exception class.
        try {
            locationClient?.stopLocation()
            locationClient?.onDestroy()
            locationClient?.unRegisterLocationListener(locationListener)
            locationClient = null
            locationOption = null
            if (wasStarted) {
                RecordingDiagnostics.record(
                    "location_client_stopped",
                    values = mapOf("stopReason" to reason)
                )
            }
        } catch (e: Exception) {
            RecordingDiagnostics.record(
                "location_client_stop_failed",
                values = mapOf("stopReason" to reason, "errorClass" to e.javaClass.name)
            )
            e.printStackTrace()
        }
    }

    /** 结束行程 */
    fun endJourney(reason: String) {
        // gpsList is the same list object as MainManager.gnssSamples, which stopJourneyRecording
        // clears, so the final batch below must be handled before that call.
        val gpsList = MainManager.gnssSamples
        // For reason 6, the background sleep is measured from MainManager.startTimeMs, which
        // LocationCallback sets on every callback. Example: a last callback at 1000000 with now at
        // 1180000 gives 180000 ms; the value is 0 when no callback has been seen.
        if ("6" == reason) {
            val sleepDuration = if (MainManager.startTimeMs > 0) {
                System.currentTimeMillis() - MainManager.startTimeMs
            } else {
                0L
            }
            MileageDiagnosisManager.recordBackgroundSleep(
                "end_reason",
                sleepDuration,
                lastLocation
            )
        }
        val distanceEstimate = MainManager.calcDistance(true)
        val location = lastLocation
        val observedLocation = MileageDiagnosisManager.buildObservedLocation(location)
        RecordingDiagnostics.record(
            "journey_end_requested",
            values = mapOf(
                "endReason" to reason,
                "distanceEstimateMeters" to distanceEstimate,
                "savedStartTime" to MainManager.journeyStartTime,
                "observedEnd" to observedLocation,
                "clickServerEnd" to StorageRegistry.instance.getStorage("driving")
                    .getBoolean("click_server_end", false)
            ),
            urgent = true
        )
        // Reasons 1, 2, 4 and 5 share one category, 6 has its own, and any other string is
        // unknown.
        val endReasonCategory = when (reason) {
            "1" -> "normal_low_speed_end"
            "2" -> "normal_low_speed_end"
            "4" -> "normal_low_speed_end"
            "5" -> "normal_low_speed_end"
            "6" -> "app_or_location_callback_suspended"
            else -> "unknown"
        }
        val sensorRecentRows = MainManager.snapshotPendingRows().size
        val timeCache = MainManager.timeWindow
        val wayName = StorageRegistry.instance.getStorage("driving").getString("journey_way_name", "") ?: ""
        val nowTime = System.currentTimeMillis()
        // The maximum gap counts only when timeWindow belongs to the current journey name and has
        // seen a callback, and it includes the time since that last callback. Example: a stored
        // maximum of 12000 ms with the last callback 40000 ms ago gives 40000. The lock matches
        // the one LocationCallback takes on the same object.
        val maxLocationGapMs = synchronized(timeCache) {
            val lastAt = timeCache.lastCallbackMs
            if (wayName == timeCache.journeyName && lastAt > 0L) {
                maxOf(timeCache.maxGapMs, (nowTime - lastAt).coerceAtLeast(0L))
            } else {
                0L
            }
        }
        // Time since the last callback, clamped so that a backwards clock step gives 0 instead of
        // a negative gap.
        val lastCallbackAt = MainManager.startTimeMs
        val lastLocationGapMs = if (lastCallbackAt <= 0L) {
            0L
        } else {
            maxOf(0L, System.currentTimeMillis() - lastCallbackAt)
        }

        MileageDiagnosisManager.writeJourneyEvent(
            "journey_end_summary",
            "end",
            endReasonCategory,
            "",
            "",
            location,
            mapOf(
                "endReason" to reason,
                "pointCount" to MainManager.gnssSamples.size,
                "speedCount" to MainManager.speedSamples.size,
                "satelliteCount" to MainManager.satelliteHistory.size,
                "sensorRecentRows" to sensorRecentRows,
                "maxLocationGapMs" to maxLocationGapMs,
                "maxLocationGapSource" to "observed_callback_intervals_v2",
                "lastLocationGapMs" to lastLocationGapMs,
                "distanceCalculationVersion" to "accepted_segment_baseline_v2",
                "distanceEstimate" to distanceEstimate,
                "savedStartTime" to MainManager.journeyStartTime,
                "savedEndTime" to MainManager.journeyEndTime,
                "observedEnd" to observedLocation
            ) + MileageDiagnosisManager.buildLocationExtras(location)
        )

        // Final flush of the trip's points with the end flag and reason, before
        // stopJourneyRecording clears the list.
        GnsRecordBuffer.handleGnsBatch(
            gpsList,
            lastLocation,
            locationOption,
            localBasic,
            true,
            reason
        )

        stopJourneyRecording()
        // The journey name keys MainManager.uploadsByJourney. When no in-memory UploadBean exists,
        // the cached journey is uploaded by name instead; a successful upload removes the journey.
        val placeName = StorageRegistry.instance.getStorage("driving").getString("journey_way_name", "") ?: ""
        val journeyMap = MainManager.uploadsByJourney
        val journeyData: UploadBean? = journeyMap[placeName]
        val hEnd = Cactus.h
        val cactusLibEnd = hEnd.a()
        cactusLibEnd.a?.let {
            val uploadOk = UploadSuccessCallback(it)
            val uploadError = UploadRetryCallback(it)
            if (journeyData == null) {
                it.uploadCachedJourney(placeName, uploadOk, uploadError)
            } else {
                it.uploadJourney(
                    placeName, journeyData, false, successCallback = uploadOk, failCallback = uploadError
                )
            }
        }
    }

    /** After a network change, uploads the journeys cached while offline (not while recording). */
    fun uploadOfflineTheftLogs() {
        if (MainManager.isDriving) return
        val viewModel = Cactus.h.a().a ?: return
        val userId = StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
        // syncData runs in the view model's coroutine scope with its exceptionHandler, so a
        // failing sync goes to that handler instead of crashing; user_id_pro defaults to 0 when
        // none is stored.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) { DBJourneyHelper.syncData(userId) }
    }

    /**
     * Stops the client, drops queued handler work, releases the wake lock and unregisters the step
     * sensor listeners (here regardless of lowPowerMode), then the Bluetooth, fence and
     * connectivity receivers. Each unregister swallows its exception and resets its flag or field
     * in any case.
     */
    fun destroy() {
        RecordingDiagnostics.record(
            "driving_manager_destroy_requested",
            urgent = true
        )
        stopLocationClient("driving_manager_on_destroy")
        mainHandler.removeCallbacksAndMessages(null)
        try {
            if (WakeLockHolder.wakeLock != null) {
                if (WakeLockHolder.wakeLock!!.isHeld) {
                    WakeLockHolder.wakeLock!!.release()
                }
            }
        } catch (e: Exception) {
        } finally {
            WakeLockHolder.wakeLock = null
        }
        // 传感器
        try {
            // 停止纯步数传感器更新
            if (SensorHub.sensorManager != null) {
                SensorHub.sensorManager!!.unregisterListener(SensorHub.callbackListener)
                SensorHub.sensorManager!!.unregisterListener(SensorHub.accelListener)
                SensorHub.sensorManager!!.unregisterListener(SensorHub.stepCounterListener)
            }
            SensorHub.callbackListener = null
            SensorHub.accelListener = null
            SensorHub.stepCounterListener = null
        } catch (e: Exception) {
            CrashReport.postCatchedException(Exception("sensor error:$e"))
        }
        if (bluetoothRegistered && bluetoothReceiver != null) {
            try {
                Cactus.h.a().c?.unregisterReceiver(bluetoothReceiver)
            } catch (e: Exception) {
            }
        }
        if (bluetoothReceiver != null) {
            bluetoothRegistered = false
            bluetoothReceiver = null
        }
        if (geoFenceRegistered) {
            try {
                Cactus.h.a().c?.unregisterReceiver(geoFenceReceiver)
            } catch (e: Exception) {
            } finally {
                geoFenceRegistered = false
            }
        }
        geoFenceClient?.removeGeoFence()
        geoFenceClient = null
        try {
            if (netReceiverRegistered && netReceiver != null) {
                Cactus.h.a().c?.unregisterReceiver(netReceiver)
            }
        } catch (e: Exception) {
        } finally {
            netReceiverRegistered = false
            netReceiver = null
        }
    }

    /**
     * While a trip runs with MainManager.sampleRate at 0, acquires a partial wake lock with a 4
     * minute timeout at most once per 60 seconds, tracked in lastRawRowTime. With fixes arriving
     * every second, the lock is renewed well before it times out. With a non-zero sampleRate, it
     * resets the throttle and releases any held lock.
     */
    fun wakeLockIntervalTime(
        context: Context?,
        reason: String
    ) {
        // 行程中且 sampleRate == 0 时，申请唤醒锁保活
        if (MainManager.isDriving && MainManager.sampleRate == 0) {
            val nowTime = System.currentTimeMillis()
            // 60 秒内只申请一次
            if (nowTime - MainManager.lastRawRowTime < 60 * 1000) {
                return
            }

            // Stamped before the attempt, so a failed acquisition also waits 60 seconds before the
            // next try.
            MainManager.lastRawRowTime = nowTime

            // 申请短时 WakeLock 托底
            if (context != null) {
                try {
                    if (MainManager.sampleRate == 0 && MainManager.isDriving) {
                        val pm = context.getSystemService(Context.POWER_SERVICE)
                        if (pm is PowerManager) {

                            // Created once and made non-reference-counted, so repeated acquire
                            // calls need no matching releases and a single release frees the lock.
                            if (WakeLockHolder.wakeLock == null) {
                                WakeLockHolder.wakeLock = pm.newWakeLock(
                                    PowerManager.PARTIAL_WAKE_LOCK,
                                    WakeLockHolder::class.java.canonicalName + ":location_keep_alive"
                                )
                                WakeLockHolder.wakeLock?.setReferenceCounted(false)
                            }
                            // 申请 4分钟 (240000 毫秒) 的存活时间
                            WakeLockHolder.wakeLock?.acquire((2 * 2) * 60 * 1000L)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            return
        }

        // 如果不是强续航模式，但有残留的 wakeLock，释放它
        if (MainManager.sampleRate != 0) {
            // Resetting the throttle lets the next call during a trip acquire immediately.
            MainManager.lastRawRowTime = 0L
            try {
                val wakeLock = WakeLockHolder.wakeLock
                if (wakeLock != null && wakeLock.isHeld) {
                    wakeLock.release()
                }
            } catch (e: Exception) {
            } finally {
                WakeLockHolder.wakeLock = null
            }
        }
    }


    // ------------------- 接收器和回调 -------------------

    val geoFenceReceiver = object : BroadcastReceiver() {
        // Reacts only to the fence action. Event 2 outside a trip stamps lastUpdateTimeMs; when
        // the phone is not on Wi-Fi and the step lists do not show walking, it tags the trip as
        // fence and requests a start.
        override fun onReceive(context: Context, intent: Intent?) {
            if ("amap_geofence_action" == intent?.action) {
                val bundle = intent.extras
                val status = bundle?.getInt("event")
                val fence = bundle?.getParcelable<GeoFence>("fence")

                if (status != null && status == 1) {
                    fence?.customId
                    Cactus.h.a()
                } else if (status != null && status == 2) {
                    if (!MainManager.isDriving) {
                        MainManager.lastUpdateTimeMs = System.currentTimeMillis()
                        if (!MainManager.isWifiConnected()) {
                            // 最近 60 条记录里步数增加 60 步以上视为在步行，不开始行程
                            val stepList = MainManager.mStepList
                            val sensorStepList = MainManager.mSensorStepList
                            // Each list must hold more than 60 entries, and its last entry is
                            // compared with the one 59 places before it. Example: at size 100,
                            // index 99 is compared with index 40; counts of 5070 and 5000 differ
                            // by 70, which counts as walking and blocks the start. Either list
                            // alone is enough.
                            val isWalking =
                                (stepList.size > 60 && stepList.last() - stepList[stepList.size - 60] >= 60)
                                        || (sensorStepList.size > 60
                                        && sensorStepList.last() - sensorStepList[sensorStepList.size - 60] >= 60)
                            if (!isWalking) {
                                MainManager.journeyWayName = "fence"
                                requestJourneyStart(false)
                            }
                        }
                    }
                    fence?.customId
                    Cactus.h.a()
                } else if (status != null && status == 3) {
                    fence?.customId
                    Cactus.h.a()
                }
            }
        }
    }

    /**
     * 蓝牙
     */
    inner class BluetoothConnectionReceiver : BroadcastReceiver() {
        /**
         * On connect, a start is requested with requireBinder true, so angleLimit becomes 300, but
         * only when the phone is not on Wi-Fi; the device name is stored in lastRawRow either way
         * and cleared on disconnect. Nothing happens without BLUETOOTH_CONNECT.
         */
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val device: BluetoothDevice? =
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

            if (!PermissionRequest.isGranted(context, "android.permission.BLUETOOTH_CONNECT")) return
            when (action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    device?.name
                    if (!MainManager.isWifiConnected()) {
                        MainManager.journeyWayName = "bluetooth"
                        requestJourneyStart(true)
                    }
                    MainManager.lastRawRow = device?.name ?: ""
                }

                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    device?.name
                    MainManager.lastRawRow = ""
                }
            }
        }
    }

    /** 定时器回调 */
    private inner class HandleTimer internal constructor(private val m: DrivingManager) : () -> Unit {
        /**
         * A new HandleTimerAction is built for each tick and invoked with this manager.
         */
        override fun invoke() = HandleTimerAction(m).invoke()
    }

    // 上传成功回调
    internal inner class UploadSuccessCallback(private val viewModel: CactusViewModel) : Function0<Unit> {
        /**
         * Runs after a successful upload and removes the journey through the view model.
         */
        override fun invoke() {
            viewModel.removeJourney()
        }
    }

    // 上传重试回调
    internal inner class UploadRetryCallback(private val viewModel: CactusViewModel) : Function1<Int, Unit> {
        override fun invoke(code: Int) {
        }
    }

    /** 定位回调 */
    inner class LocationCallback : AMapLocationListener {
        /**
         * Updates callback diagnostics even for a null location, tracks per-trip callback gaps,
         * stores the fix and reports errors. During a trip it rebuilds the client after 30 seconds
         * of poor GPS. It appends points and speeds, runs the auto start check and batching, and
         * toggles step counting from recent speeds. Outside trips on devices without motion
         * support it requests a start after 200 m of movement.
         */
        override fun onLocationChanged(amapLocation: AMapLocation?) {
            val recordingDiagnostics = RecordingDiagnostics
            val locationTime = amapLocation?.time
            val locationError = amapLocation?.errorCode
            val nowElapsed = SystemClock.elapsedRealtime()
            RecordingDiagnostics.lastCallbackAt = System.currentTimeMillis()
            RecordingDiagnostics.lastCallbackElapsedMs = nowElapsed
            RecordingDiagnostics.lastCallbackFixAt = locationTime ?: 0L
            RecordingDiagnostics.lastCallbackError = locationError
            // A callback with neither a fix time nor an error code is logged at most once per 60
            // seconds; elapsedRealtime is used so that wall clock changes do not affect this
            // throttle.
            if (locationTime == null && locationError == null && nowElapsed - RecordingDiagnostics.lastBatchElapsed >= 60_000L) {
                RecordingDiagnostics.lastBatchElapsed = nowElapsed
                RecordingDiagnostics.record("location_callback_null")
            }
            val nowTime = System.currentTimeMillis()
            // During a trip, the gap between consecutive callbacks is tracked per journey name and
            // reset when the name changes. Example: callbacks at 0, 1000 and 13000 ms leave
            // maxGapMs at 12000, which endJourney reads.
            if (MainManager.isDriving) {
                val timeCache = MainManager.timeWindow
                val bufferSnapshot = StorageRegistry.instance.getStorage("driving").getString("journey_way_name", "") ?: ""
                synchronized(timeCache) {
                    if (timeCache.journeyName != bufferSnapshot) {
                        synchronized(timeCache) {
                            timeCache.lastCallbackMs = 0L
                            timeCache.maxGapMs = 0L
                        }
                        timeCache.journeyName = bufferSnapshot
                    }
                    if (timeCache.lastCallbackMs > 0L) {
                        val gap = nowTime - timeCache.lastCallbackMs
                        timeCache.maxGapMs = maxOf(timeCache.maxGapMs, gap.coerceAtLeast(0L))
                    }

                    timeCache.lastCallbackMs = nowTime
                }
            }
            // Set for every callback, including null ones, so endJourney can measure how long
            // callbacks have been missing.
            MainManager.startTimeMs = nowTime
            if (amapLocation == null) {
                CrashReport.postCatchedException(Exception("location is null"))
                return
            }
            // On devices without motion support, the first fix that arrives while no fences exist
            // is passed to addDefaultFence.
            if (!MainManager.isMotionSupported() && getAllGeoFences().size <= 0) {
                val cactusLibAdd = Cactus.h.a()
                cactusLibAdd.a?.addDefaultFence(amapLocation, geoFenceClient)
            }
            lastLocation = amapLocation
            MainManager.lastLocation = amapLocation
            // During a trip, each fix resets stepCount and refreshes the wake lock, subject to its
            // 60 second throttle.
            if (MainManager.isDriving) {
                MainManager.stepCount = 0
                wakeLockIntervalTime(
                    Cactus.h.a().c,
                    "location_callback"
                )
            }
            val recordingDiagnosticsV2 = MileageDiagnosisManager
            if (MainManager.isDriving && recordingDiagnosticsV2.shouldRecord("location_callback", 60_000L)) {
                MileageDiagnosisManager.recordInTripEvent(
                    "location_callback",
                    "unknown",
                    amapLocation,
                    recordingDiagnosticsV2.buildLocationExtras(amapLocation)
                )
            }
            val locationQuality = amapLocation.locationQualityReport
            // Error fixes are logged per error code at most once a minute and are reported to
            // Bugly every time; for codes 1, 6 and 8 the report also includes the location detail.
            if (amapLocation.errorCode != 0) {
                if (recordingDiagnosticsV2.shouldRecord(
                        "location_error:${amapLocation.errorCode}",
                        60_000L
                    )
                ) {
                    recordingDiagnosticsV2.recordTripEvent(
                        "location_error",
                        "network_or_amap_error",
                        amapLocation,
                        recordingDiagnosticsV2.buildLocationExtras(amapLocation) +
                                mapOf(
                                    "locationErrorCode" to amapLocation.errorCode,
                                    "locationDetail" to amapLocation.locationDetail.orEmpty().replace(
                                        "\n",
                                        " "
                                    ).replace("\r", " ").take(200)
                                )
                    )
                }
                // 请求次数超过配额时提醒
                if (amapLocation.errorCode == 35) {
                    val cactusLibError = Cactus.h.a()
                    if (cactusLibError.c != null) {
                        val tokenVal = StorageRegistry.instance.getStorage("driving").getString("token", "") ?: ""
                        // JourneyFlags.enabled limits the quota notification to one until a fix
                        // without an error clears the flag in the else branch below.
                        if (!TextUtils.isEmpty(tokenVal) && !JourneyFlags.enabled) {
                            JourneyFlags.enabled = true
                            val push = JPushLocalNotification()
                            push.notificationId = 10010L
                            push.setTitle("配额提醒")
                            push.content = "您的ip请求次数超过配额，请联系管理员。"
                            JPushInterface.addLocalNotification(cactusLibError.c, push)
                        }
                    }
                }
                val phone = StorageRegistry.instance.getStorage("driving").getString("user_phone", "") ?: ""
                if (amapLocation.errorCode != 1 && amapLocation.errorCode != 6 && amapLocation.errorCode != 8) {
                    CrashReport.postCatchedException(
                        Exception(phone + " location errorCode:" + amapLocation.errorCode)
                    )
                } else {
                    CrashReport.postCatchedException(
                        Exception(
                            phone + " location errorCode:" + amapLocation.errorCode + "," +
                                    amapLocation.locationDetail
                        )
                    )
                }
            } else {
                JourneyFlags.enabled = false
            }
            // gpsBadSinceMs is tracked only while the client runs at 1 second: it keeps the first
            // time the accuracy status was -1 and resets on any other status.
            if (MainManager.minIntervalMs == 1L)
                if (amapLocation.gpsAccuracyStatus == -1) {
                    if (MainManager.gpsBadSinceMs == 0L) {
                        MainManager.gpsBadSinceMs = System.currentTimeMillis()
                    }
                } else
                    MainManager.gpsBadSinceMs = 0L
            amapLocation.gpsAccuracyStatus
            TextUtils.isEmpty(amapLocation.city)
            val numberSats = amapLocation.satellites
            // Satellite counts are kept only during a trip; endJourney reports how many were
            // collected.
            if (MainManager.isDriving) {
                MainManager.satelliteHistory.add(numberSats)
            }
            // 行程中 GPS 质量持续较差 30 秒以上时，重建定位客户端并在 5 分钟内 GPS 优先
            if (!MainManager.isDriving) {
                MainManager.lastMotionTimeMs = 0L
            } else {
                // lastMotionTimeMs marks the start of a poor-GPS streak here. Example: poor fixes
                // start at 0 ms; at 30000 ms, if the last rebuild was at least 30 s ago, the
                // client is rebuilt at 1 second with gps-first for 300000 ms. A good fix ends the
                // streak.
                val poorFix = amapLocation.gpsAccuracyStatus == 0
                        || amapLocation.gpsAccuracyStatus == -1
                        || amapLocation.trustedLevel == 4
                        || amapLocation.satellites in 0..5
                if (!poorFix) {
                    MainManager.lastMotionTimeMs = 0L
                } else {
                    val now = System.currentTimeMillis()
                    val badSince = MainManager.lastMotionTimeMs
                    if (badSince <= 0L) {
                        MainManager.lastMotionTimeMs = now
                    } else if (now - badSince >= 30_000L && now - MainManager.lastRecreateTimeMs >= 30_000L) {
                        MainManager.lastRecreateTimeMs = now
                        MainManager.gpsFirstUntilMs = now + 300_000L
                        recordingDiagnosticsV2.recordLocationRecovery(
                            "recreate_location_client",
                            "gps_quality_bad",
                            0L,
                            amapLocation
                        )
                        scheduleLocation(1L, false, true, 1)
                    }
                }
            }
            val mSensorEnable = locationOption?.locationMode

            val isWifiConnected = MainManager.isWifiConnected()
            val statusCode = locationQuality.networkType
            val navigated = AMapLocationClientOption.isOpenAlwaysScanWifi()

            val pageLabel = mSensorEnable.toString()
            // 全方面异常扫描
            val issues = MainManager.detectGapIssues(amapLocation)
            if (issues.isNotEmpty()) {
                recordingDiagnosticsV2.recordStartLocationQuality(amapLocation, issues, "driving_manager")
            }
            // A fix with an error still counts as valid while a manual start is active. Valid
            // fixes are appended to gnssSamples and speedSamples even outside trips, because the
            // start check reads that list; batching runs only during a trip. Exceptions from
            // either step are reported, not rethrown, so the rest of the callback still runs.
            if (amapLocation.errorCode == 0 || MainManager.clickStarted) {
                MainManager.hasValidFix = true
                val gps = GnsBean(amapLocation).apply { time = System.currentTimeMillis() }
                val currentGpsPoints = MainManager.gnssSamples
                // 1. 添加到内存列表
                currentGpsPoints.add(gps)
                // 2. 记录速度
                MainManager.speedSamples.add(amapLocation.speed * 3.6f)
                try {
                    if (!MainManager.lowPowerMode &&
                        currentGpsPoints.isNotEmpty()
                    ) {
                        JourneyStarter.checkAutoStart(
                            currentGpsPoints,
                            localBasic,
                            lastLocation,
                            locationOption,
                            false,
                            { onDrivingStarted(this@DrivingManager) },
                            { analyzeLocationMotion(this@DrivingManager) }
                        )
                    }
                    if (MainManager.isDriving) {
                        GnsRecordBuffer.handleGnsBatch(
                            currentGpsPoints,
                            lastLocation,
                            locationOption,
                            localBasic
                        )
                    }
                } catch (e: Exception) {
                    CrashReport.postCatchedException(Exception("drivingCore error:" + e.message))
                }
            } else {
                // An error fix adds a speed of 0, is kept only during a trip, clears hasValidFix,
                // and still triggers batching while recording.
                if (recordingDiagnosticsV2.shouldRecord(
                        "gps_quality_bad:${amapLocation.gpsAccuracyStatus}:${amapLocation.satellites}",
                        60_000L
                    )
                ) {
                    recordingDiagnosticsV2.recordTripEvent(
                        "gps_quality_bad",
                        "gps_signal_bad",
                        amapLocation,
                        recordingDiagnosticsV2.buildLocationExtras(amapLocation)
                    )
                }
                // 记录速度
                MainManager.speedSamples.add(0f)
                val gps = GnsBean(amapLocation).apply { time = System.currentTimeMillis() }
                // 行程中才存入内存缓存列表
                if (MainManager.isDriving) {
                    MainManager.gnssSamples.add(gps)
                }
                MainManager.hasValidFix = false
                // 触发批次并上传
                if (MainManager.isDriving) {
                    GnsRecordBuffer.handleGnsBatch(
                        MainManager.gnssSamples,
                        lastLocation,
                        locationOption,
                        localBasic
                    )
                }
            }
            // 最近 10 个速度中有超过 10km/h 的，说明在行驶，停止计步
            val hasValidSpeed = MainManager.routeSpeeds.size.let { count ->
                if (count < 10) false else {
                    val filtered = MainManager.routeSpeeds.filter { it > 10.0f }
                    filtered.isNotEmpty()
                }
            }
            // The check uses the speeds from before this fix is appended and needs a full window
            // of 10, and routeSpeeds is only fed during trips. Example: a window holding one 12
            // km/h entry disables step counting and clears the three step lists, so the fence
            // walking check no longer sees the old steps.
            if (hasValidSpeed) {
                StepUtils.enabled = false
                // 重置步数计算
                MainManager.mStepList.clear()
                MainManager.mSensorStepList.clear()
                MainManager.mSensorActivityList.clear()
            } else {
                StepUtils.enabled = true
            }
            if (MainManager.isDriving) {
                val speedKmh = amapLocation.speed * 3.6f
                // A sliding window of the last 10 speeds in km/h.
                if (MainManager.routeSpeeds.size < 10) {
                    MainManager.routeSpeeds.add(speedKmh)
                } else {
                    MainManager.routeSpeeds.removeFirst()
                    MainManager.routeSpeeds.add(speedKmh)
                }
            } else {
                if (!MainManager.isMotionSupported()) {
                    val lastLockLat = LatLng(amapLocation.latitude, amapLocation.longitude)
                    MainManager.routePoints.add(lastLockLat)
                    val firstPoint = MainManager.routePoints.first()
                    val baseA = AMapUtils.calculateLineDistance(firstPoint, lastLockLat)

                    // Outside a trip on devices without motion support, and not at 1 second
                    // polling, displacement is measured in a straight line from the first stored
                    // point. Example: a fix 250 m from that point gives baseA 250. If detection is
                    // on and this exact coordinate string has not triggered before, a start is
                    // requested and the route restarts at this fix.
                    if (MainManager.minIntervalMs != 1L) {
                        val key = "${lastLockLat.longitude},${lastLockLat.latitude}"

                        // 移动超过 200 米时请求开始行程
                        if (baseA >= 200f && key !in MainManager.distanceTriggerKeys
                            && StorageRegistry.instance.getStorage("key_driving").getBoolean("detection_status", true)
                        ) {
                            "start_${firstPoint.latitude}_${firstPoint.longitude}_end_${lastLockLat.latitude}_${lastLockLat.longitude}"
                            MainManager.distanceTriggerKeys.add(key)
                            requestJourneyStart(false)
                            MainManager.routePoints.clear()
                            MainManager.routePoints.add(lastLockLat)
                            MainManager.journeyWayName = "distance"
                        }
                    }
                }
            }
            // Runs on every fix, so air mode expiry and the timer are checked for as long as fixes
            // arrive.
            checkAirModeExpiry(this@DrivingManager)
            refreshTimer()
        }

    }

    /** 电池变化 */
    class BatteryLevelReceiver : BroadcastReceiver() {
        /**
         * Stores the charge as a percentage: level 45 of scale 100 gives 45.0, and level 3 of
         * scale 4 gives 75.0.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_BATTERY_CHANGED == intent?.action) {
                val level =
                    (intent.getIntExtra("level", -1) * 100).toFloat() / intent.getIntExtra(
                        "scale",
                        -1
                    )
                MainManager.batteryLevel = level
            }
        }
    }

    companion object {
        /** 飞行模式超时检查 */
        @JvmStatic
        fun checkAirModeExpiry(manager: DrivingManager) {
            // lowPowerMode switches off 2 hours (7200000 ms) after MainManager.lastJourneyTimeMs.
            // The expiry check runs first, so an expired mode no longer stops the trip. A trip
            // still running under lowPowerMode is stopped, its journey removed and its uploads
            // cancelled, so it is discarded instead of uploaded.
            val airModeAt = MainManager.lastJourneyTimeMs
            if (airModeAt > 0L && System.currentTimeMillis() - airModeAt >= 2 * 60 * 60 * 1000L
                && MainManager.lowPowerMode
            ) {
                MainManager.lowPowerMode = false
            }
            if (MainManager.isDriving && MainManager.lowPowerMode) {
                // 航空模式立即停止
                MainManager.setDrivingState(false)
                manager.stopJourneyRecording()
                MainManager.resetRecordingState("air_mode_recording_stopped")
                val cactusLib = Cactus.h
                cactusLib.a().a?.removeJourney()
                cactusLib.a().a?.cancelUploadJobs()
            }
        }

        /** 基于定位的运动分析，每 100ms 采样一次 */
        @JvmStatic
        fun analyzeLocationMotion(manager: DrivingManager) {
            // The location-driven counterpart of the sensor callback, with its own 100 ms throttle
            // timestamp, sample and filter; it forwards results but records no diagnostics and
            // requests no start.
            if (System.currentTimeMillis() - MainManager.locationSampleTimeMs >= 100L) {
                MainManager.locationSampleTimeMs = System.currentTimeMillis()
                if (manager.locationSample == null) {
                    manager.locationSample = SensorSample()
                }
                if (manager.locationAnalyzer == null) {
                    manager.locationAnalyzer = MotionFilter()
                }
                manager.locationSample?.timestamp = System.currentTimeMillis()
                val sample = manager.locationSample
                sample?.accX = MainManager.lastLinearX.toDouble()
                sample?.accY = MainManager.lastLinearY.toDouble()
                sample?.accZ = MainManager.lastLinearZ.toDouble()
                sample?.gyroX = MainManager.lastGyroX.toDouble()
                sample?.gyroY = MainManager.lastGyroY.toDouble()
                sample?.gyroZ = MainManager.lastGyroZ.toDouble()
                sample?.accelTotal = MainManager.accelTotal.toDouble()
                sample?.rotationW = MainManager.rotationW.toDouble()
                sample?.rotationX = MainManager.rotationX.toDouble()
                sample?.rotationY = MainManager.rotationY.toDouble()
                sample?.rotationZ = MainManager.rotationZ.toDouble()
                sample?.heading = manager.lastLocation?.bearing?.toDouble() ?: 0.0
                manager.locationSample?.speedKmh = ((manager.lastLocation?.speed ?: 0F) * 3.6F).toDouble()
                val analysis = manager.locationAnalyzer?.update(manager.locationSample!!)
                if (analysis != null) {
                    manager.drivingCallback?.onMotionAnalyzed(analysis)
                    GnsRecordBuffer.appendSensorData(analysis, manager.locationSample)
                }
            }
        }

        /** 行程开始后的初始化 */
        @JvmStatic
        fun onDrivingStarted(manager: DrivingManager) {
            // Called through JourneyStarter when a trip starts. The battery receiver is registered
            // once and cleared on failure, so a later start retries.
            if (manager.batteryReceiver == null) {
                val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                manager.batteryReceiver = BatteryLevelReceiver()
                try {
                    Cactus.h.a().c?.registerReceiver(manager.batteryReceiver, intentFilter)
                    manager.batteryRegistered = true
                } catch (e: Exception) {
                    manager.batteryReceiver = null
                }
            }
            // Sensor detection is stopped because location now tracks the trip.
            if (MainManager.isMotionSupported()) {
                manager.stopMotionSensor()
            }
            // Start sounds are queued only when the phone is not on Wi-Fi. A sound already in the
            // queue is not added again, and the MediaPlayer with its listeners is created once and
            // reused.
            if (!MainManager.isWifiConnected()) {
                manager.alarmPlayer?.let { player ->
                    // 把提示音加入播放队列
                    for (code in arrayOf("200", "0")) {
                        val sound = when (code) {
                            "200" -> 2131689473.toString()
                            "-1" -> 2131689474.toString()
                            "0" -> 2131689479.toString()
                            else -> code
                        }
                        if (!player.resourceQueue.contains(sound)) {
                            player.resourceQueue.add(sound)
                        }
                    }
                    if (player.mediaPlayer == null) {
                        player.mediaPlayer = MediaPlayer()
                        player.mediaPlayer?.setOnCompletionListener(PlaybackCompletionListener(player))
                        player.mediaPlayer?.setOnPreparedListener(PlaybackPreparedListener(player))
                    }
                    // When muted, the sounds stay queued without playing.
                    if (!MainManager.voiceMuted) {
                        player.playNext()
                    }
                }
            }
            // The trip is saved from the latest fix only when one exists.
            if (manager.lastLocation != null) {
                Cactus.h.a().a?.saveJourney(manager.lastLocation!!)
            }
        }
    }
}
