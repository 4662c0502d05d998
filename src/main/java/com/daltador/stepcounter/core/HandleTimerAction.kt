/*
 * Runs one periodic tick of the driving recorder against a DrivingManager, working through the
 * shared state in MainManager, SensorHub, RecordingDiagnostics and WakeLockHolder in a fixed
 * order. The tick writes a throttled heartbeat, winds location updates down after a stationary
 * delay, and watches motion sensors and activity detection. It then decides whether to leave low
 * power mode or end the trip from step, speed and activity histories, and passes each end reason
 * to a callback. Later steps refresh progress and stored dates, notify timer callbacks, re-run
 * detection, and manage wake locks and location-gap recovery while driving.
 */
package com.daltador.stepcounter.core

import android.os.SystemClock
import android.text.TextUtils
import com.gyf.cactus.Cactus
import com.gyf.cactus.entity.Constant
import com.huawei.hms.kit.awareness.Awareness
import com.daltador.report.newui.activities.DispatchListener
import com.daltador.stepcounter.core.diagnosis.MileageDiagnosisManager
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.ParkingAddressRecorder
import com.daltador.stepcounter.core.manager.WakeLockHolder
import com.daltador.stepcounter.core.manager.WakeLockTask
import com.daltador.stepcounter.utils.DateFormatUtils
import com.daltador.stepcounter.utils.DeviceInfoUtils
import com.daltador.stepcounter.utils.ListUtils
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import app.storage.StorageRegistry
import tasks.BehaviorFailureListener

/**
 * A zero-argument function object, with arity 0 given to Lambda. invoke runs its body with the
 * held DrivingManager as receiver, so unqualified names such as locationClient, lastLocation and
 * refreshTimer resolve on that manager.
 */
internal class HandleTimerAction(private val manager: DrivingManager) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit = manager.run {
        // Stamped before anything else, because the gap check near the end reads this value back
        // as the time of the current tick.
        MainManager.lastTimerTimeMs = System.currentTimeMillis()

        // heartbeat at most once a minute while driving
        val ls = locationClient?.isStarted == true
        // The check and update of lastFlushElapsed run inside one block locked on
        // RecordingDiagnostics, so two threads using the same lock cannot both pass the 60 s test.
        // elapsedRealtime does not move when the wall clock is changed.
        synchronized(RecordingDiagnostics) {
            if (MainManager.isDriving) {
                val nowE = SystemClock.elapsedRealtime()
                val lastE = RecordingDiagnostics.lastFlushElapsed
                // A value of zero or less means no heartbeat has been written yet, so the first
                // tick while driving always records one.
                if (lastE <= 0L || nowE - lastE >= 60000L) {
                    RecordingDiagnostics.lastFlushElapsed = nowE
                    RecordingDiagnostics.record("recording_heartbeat", values = mapOf("locationClientStarted" to ls))
                }
            }
        }

        // once stationary for the stop delay, clear samples and stop or slow down location updates
        val delaySeconds = MainManager.autoStopSeconds
        if (!MainManager.isMotionSupported() || (MainManager.isMotionSupported() && isDrivingActive())) {
            // Fires only when no trip is running, an activity time has been recorded, and
            // minIntervalMs is 1. With autoStopSeconds = 180, the trip must have been idle for
            // 180000 ms since lastActivityTime.
            if (!MainManager.isDriving && MainManager.lastActivityTime > 0 && (System.currentTimeMillis() - MainManager.lastActivityTime) >= delaySeconds * 1000 && MainManager.minIntervalMs == 1L) {
                // Android reports speed in m/s, so multiplying by 3.6 gives km/h. A missing
                // location counts as speed 0, which passes the below-10 test.
                if ((lastLocation?.speed ?: 0.0f) * 3.6 < 10) {
                    // The samples are cleared before location is stopped, so a later trip does not
                    // start with stale speed or GNSS history.
                    MainManager.speedSamples.clear()
                    MainManager.gnssSamples.clear()
                    if (MainManager.isMotionSupported()) stopLocationClient("change_or_stop_location")
                    else scheduleLocation(20L, true, true, 6)
                    MainManager.activityTag = ""
                }
            }
        }

        refreshTimer()
        checkDetectionStatus(false)
        // The sensor and detection checks below run at most once every 10 s. The time is stamped
        // after both sensor branches.
        if (System.currentTimeMillis() - MainManager.lastSensorCheckTime >= 10000L) {
            // While driving, a sensor silence of 120 s or more makes the code unregister and
            // register the sensors again. The new callback passes the manager to
            // analyzeLocationMotion.
            if (MainManager.isDriving && MainManager.lastSensorDataTime > 0 && (System.currentTimeMillis() - MainManager.lastSensorDataTime) >= 120000L) {
                val context = Cactus.a().c
                if (context != null) {
                    SensorHub.unregisterSensors()
                    SensorHub.registerSensors(context) { DrivingManager.analyzeLocationMotion(this) }
                }
            } else if (!MainManager.isDriving && !MainManager.paused && MainManager.isMotionSupported() && MainManager.sensorStartTime > 0 && (System.currentTimeMillis() - MainManager.sensorStartTime) >= 60000L) {
                MileageDiagnosisManager.recordSensorStoppedBeforeStart(System.currentTimeMillis() - MainManager.sensorStartTime)
                drivingCallback?.onProgress(2)
                stopMotionSensor()
                startMotionSensor()
            }
            MainManager.lastSensorCheckTime = System.currentTimeMillis()
            // Queries activity through the Awareness behavior API only on Huawei devices, and only
            // if motion is not supported, the activity-recognition permission is granted, low
            // power mode is off, no trip is stored as running, detection is not paused, and
            // detection_status is true (missing counts as true).
            if (!MainManager.isMotionSupported() && stateHolder != null) {
                val callback2 = HandleTimerCallback(this)
                val context2 = Cactus.a().c
                if (DeviceInfoUtils.hasActivityRecognitionPermission(context2)) {
                    if (DeviceInfoUtils.isHuawei()) {
                        if (!MainManager.lowPowerMode) {
                            if (!StorageRegistry.getStorage("driving").getBoolean("is_driving", false)) {
                                if (!MainManager.paused && StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true)) {
                                    // The query is asynchronous. A success result is handed to
                                    // DispatchListener together with a HandleTimerCallback for
                                    // this manager, and failures go to BehaviorFailureListener.
                                    val behavior = Awareness.getCaptureClient(Cactus.a().c!!).behavior
                                    behavior.addOnSuccessListener(DispatchListener(callback2, 5))
                                    behavior.addOnFailureListener(BehaviorFailureListener)
                                }
                            }
                        }
                    }
                }
            }
            // With two or more geofences present, removeFence is called on the object from
            // Cactus.a().a, if it is non-null, with the manager's geoFenceClient.
            if (getAllGeoFences().size >= 2) {
                val viewModel = Cactus.a().a
                if (viewModel != null) {
                    viewModel.removeFence(geoFenceClient)
                }
            }
        }

        // checks for leaving low power mode or ending the trip, at most every 800 ms
        run stepCheck@{
            // Skipped unless a trip is running or low power mode is on, and throttled to one pass
            // every 800 ms through lastStepCheckTime.
            if (!(MainManager.isDriving || MainManager.lowPowerMode) || System.currentTimeMillis() - MainManager.lastStepCheckTime < 800L) {
                return@stepCheck
            }
            MainManager.lastStepCheckTime = System.currentTimeMillis()

            if (MainManager.lowPowerMode) {
                // On devices that are neither Xiaomi nor Huawei, low power mode ends once
                // mStepList has grown by at least 30 between the entry 29 places before the last
                // and the last entry. With size 40, that compares index 10 with index 39.
                if (!DeviceInfoUtils.isXiaomi() && !DeviceInfoUtils.isHuawei() && MainManager.mStepList.size > 30) {
                    val last = MainManager.mStepList.last()
                    if (last - MainManager.mStepList[MainManager.mStepList.size - 30] >= 30) {
                        MainManager.lowPowerMode = false
                        // Leaving low power mode unregisters and nulls all three SensorHub
                        // listeners. Errors are reported to Bugly and do not stop the tick.
                        try {
                            val sensorManager = SensorHub.sensorManager
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(SensorHub.callbackListener)
                                sensorManager.unregisterListener(SensorHub.accelListener)
                                sensorManager.unregisterListener(SensorHub.stepCounterListener)
                            }
                            SensorHub.callbackListener = null
                            SensorHub.accelListener = null
                            SensorHub.stepCounterListener = null
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(Exception("sensor error:$e"))
                        }
                        if (!MainManager.isMotionSupported()) {
                            reportLocation()
                        }
                        // Returns so that the same exit is not run a second time from
                        // mSensorStepList on this tick.
                        return@stepCheck
                    }
                }
                // The same 30-over-30 test, run on mSensorStepList and without the device
                // restriction.
                if (MainManager.mSensorStepList.size > 30) {
                    val last2 = MainManager.mSensorStepList.last()
                    if (last2 - MainManager.mSensorStepList[MainManager.mSensorStepList.size - 30] >= 30) {
                        MainManager.lowPowerMode = false
                        try {
                            val sensorManager2 = SensorHub.sensorManager
                            if (sensorManager2 != null) {
                                sensorManager2.unregisterListener(SensorHub.callbackListener)
                                sensorManager2.unregisterListener(SensorHub.accelListener)
                                sensorManager2.unregisterListener(SensorHub.stepCounterListener)
                            }
                            SensorHub.callbackListener = null
                            SensorHub.accelListener = null
                            SensorHub.stepCounterListener = null
                        } catch (e2: Exception) {
                            CrashReport.postCatchedException(Exception("sensor error:$e2"))
                        }
                        if (!MainManager.isMotionSupported()) {
                            reportLocation()
                        }
                    }
                }
            } else if (MainManager.isDriving && MainManager.speedSamples.isNotEmpty()) {
                // The !! throws if localBasic is null. While the latest speed is above
                // openMaxSpeed, no end-of-trip check runs on this tick.
                if (MainManager.speedSamples.last().toDouble() > localBasic!!.openMaxSpeed) {
                    return@stepCheck
                }
                // click_start selects which set of end rules applies. In this branch only the
                // sensor-activity and speed windows end the trip, and the step-based tests just
                // record a parking address.
                if (StorageRegistry.getStorage("driving").getBoolean("click_start", false)) {
                    val localBasic2 = localBasic
                    val function2 = StepEndDriving1(this)
                    val newList: ArrayList<Float> = ArrayList()
                    val newList12: ArrayList<Int> = ArrayList()
                    val newList13: ArrayList<Int> = ArrayList()
                    val newList14: ArrayList<Int> = ArrayList()
                    // Each source is copied into a local list, so that the size checks and indexed
                    // reads below all use one snapshot, even if the shared lists change meanwhile.
                    MainManager.speedSamples.iterator().forEach { newList.add(it) }
                    MainManager.mSensorActivityList.iterator().forEach { newList12.add(it) }
                    MainManager.mStepList.iterator().forEach { newList13.add(it) }
                    MainManager.mSensorStepList.iterator().forEach { newList14.add(it) }
                    // Ends the trip when the last enddriving_click_sensor_time activity entries
                    // (default 1800) are all 0. The list must be strictly longer than that window.
                    if (MainManager.isDriving && newList12.size > StorageRegistry.getStorage("driving").getInt("enddriving_click_sensor_time", 1800) && ListUtils.allEqual(0, newList12.subList(newList12.size - StorageRegistry.getStorage("driving").getInt("enddriving_click_sensor_time", 1800), newList12.size))) {
                        // Every end path clears the driving state and calls MainManager.test()
                        // before passing the reason code to the end callback with first argument
                        // 0.
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function2.invoke(0, "4")
                        return@stepCheck
                    }
                    // Ends the trip when every speed in the same window is below 15.
                    if (MainManager.isDriving && newList.size > StorageRegistry.getStorage("driving").getInt("enddriving_click_sensor_time", 1800) && ListUtils.allLessThan(15.0f, newList.subList(newList.size - StorageRegistry.getStorage("driving").getInt("enddriving_click_sensor_time", 1800), newList.size))) {
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function2.invoke(0, "5")
                        return@stepCheck
                    }
                    val lastLocation2 = MainManager.lastLocation
                    // The steps rose by 30 over the last 30 step entries and the last 30 speeds
                    // are all below endTheySpeed, so the last location is recorded as the parking
                    // address. The trip keeps running.
                    if (MainManager.isDriving && newList.size > 30 && localBasic2 != null && !DeviceInfoUtils.isHuawei() && newList13.size > 30 && newList13.last() - newList13[newList13.size - 30] >= 30 && ListUtils.allLessThan(localBasic2.endTheySpeed.toFloat(), newList.subList(newList.size - 30, newList.size))) {
                        ParkingAddressRecorder.recordParkingAddress(lastLocation2)
                    } else if (MainManager.isDriving && newList.size > 35 && localBasic2 != null && newList14.size > 35 && newList14.last() - newList14[newList14.size - 35] >= 35 && ListUtils.allLessThan(localBasic2.endTheySpeed.toFloat(), newList.subList(newList.size - 35, newList.size))) {
                        ParkingAddressRecorder.recordParkingAddress(lastLocation2)
                    }
                } else {
                    val localBasic3 = localBasic
                    val function22 = StepEndDriving2(this)
                    val newList2: ArrayList<Float> = ArrayList()
                    val newList22: ArrayList<Int> = ArrayList()
                    val newList3: ArrayList<Int> = ArrayList()
                    val newList4: ArrayList<Int> = ArrayList()
                    MainManager.speedSamples.iterator().forEach { newList2.add(it) }
                    MainManager.mStepList.iterator().forEach { newList22.add(it) }
                    MainManager.mSensorStepList.iterator().forEach { newList3.add(it) }
                    MainManager.mSensorActivityList.iterator().forEach { newList4.add(it) }
                    // Without click_start, the step-and-speed tests end the trip themselves.
                    // Reason "1" is the 30-entry step window, skipped on Huawei.
                    if (MainManager.isDriving && newList2.size > 30 && localBasic3 != null && !DeviceInfoUtils.isHuawei() && newList22.size > 30 && newList22.last() - newList22[newList22.size - 30] >= 30 && ListUtils.allLessThan(localBasic3.endTheySpeed.toFloat(), newList2.subList(newList2.size - 30, newList2.size))) {
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function22.invoke(0, "1")
                    } else if (MainManager.isDriving && newList2.size > 35 && localBasic3 != null && newList3.size > 35 && newList3.last() - newList3[newList3.size - 35] >= 35 && ListUtils.allLessThan(localBasic3.endTheySpeed.toFloat(), newList2.subList(newList2.size - 35, newList2.size))) {
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function22.invoke(0, "2")
                    } else if (MainManager.isDriving && newList4.size > StorageRegistry.getStorage("driving").getInt("enddriving_sensor_time", 900) && ListUtils.allEqual(0, newList4.subList(newList4.size - StorageRegistry.getStorage("driving").getInt("enddriving_sensor_time", 900), newList4.size)) && MainManager.gnssSamples.isNotEmpty()) {
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function22.invoke(0, "4")
                    } else if (MainManager.isDriving && newList2.size > StorageRegistry.getStorage("driving").getInt("enddriving_no_speen_time", 1800) && localBasic3 != null && ListUtils.allLessThan(localBasic3.endTheySpeed.toFloat(), newList2.subList(newList2.size - StorageRegistry.getStorage("driving").getInt("enddriving_no_speen_time", 1800), newList2.size)) && MainManager.gnssSamples.isNotEmpty()) {
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function22.invoke(0, "5")
                    } else if (MainManager.isDriving && MainManager.gnssSamples.isNotEmpty() && MainManager.lastMovingTimeMs > 0 && MainManager.gnssSamples.last().time - MainManager.lastMovingTimeMs >= 600000L * 2) {
                        MainManager.setDrivingState(false)
                        MainManager.test()
                        function22.invoke(0, "6")
                    }
                }
            }
        }

        var token = StorageRegistry.getStorage("driving").getString("token", "")
        // A missing or empty stored token is treated as empty and reports progress 2. Any other
        // token reports progress 1.
        if (TextUtils.isEmpty(token ?: "")) {
            drivingCallback?.onProgress(2)
        } else {
            drivingCallback?.onProgress(1)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Stored times that lie after the current wall-clock time are pulled back to now, so later
        // "now minus time" differences do not come out negative.
        if (SensorHub.lastUpdateTime > currentTimeMillis) {
            SensorHub.lastUpdateTime = currentTimeMillis
        }
        if (MainManager.lastRecordTime > currentTimeMillis) {
            MainManager.lastRecordTime = currentTimeMillis
        }
        // Writes today's date only when it differs from the stored one, so storage is written at
        // most once per date change.
        if (DateFormatUtils.getTodayDate() != (StorageRegistry.getStorage("driving").getString("driving_current_date", "") ?: "")) {
            StorageRegistry.getStorage("driving").putString("driving_current_date", DateFormatUtils.getTodayDate())
        }
        DrivingManager.checkAirModeExpiry(this)
        // Every registered Cactus callback gets onTimer on each tick, after the manager's own
        // checks.
        if (!Constant.CALLBACKS.isEmpty()) {
            for (callback in Constant.CALLBACKS) {
                callback.onTimer()
            }
        }

        // re-run detection a minute after a pending request, or every 30 minutes
        if (!MainManager.isMotionSupported()) {
            val lastUpdateMs = MainManager.pendingDetectionTime
            val winStart = MainManager.lastDetectionTime
            if (!MainManager.isDriving) {
                // A pending detection request is served once it is 60 s old, and clearing
                // pendingDetectionTime keeps it from firing again. Otherwise detection re-runs 30
                // min after lastDetectionTime, and a value of 0 makes it run at once.
                if (lastUpdateMs > 0L && System.currentTimeMillis() - lastUpdateMs >= 60000L) {
                    MainManager.pendingDetectionTime = 0L
                    reportLocation()
                } else if (System.currentTimeMillis() - winStart >= 30 * 60 * 1000L) {
                    MainManager.lastDetectionTime = System.currentTimeMillis()
                    reportLocation()
                }
            }
        }

        // Wake lock gating and location gap recovery during driving
        if (MainManager.isDriving) {
            val context3 = Cactus.a().c
            if (context3 != null) {
                // Called on every tick while a context is available. A second call below uses the
                // tag "location_gap".
                wakeLockIntervalTime(context3, "timer")

                val speeds: CopyOnWriteArrayList<Float> = MainManager.speedSamples
                val numbers: List<Int> = MainManager.satelliteHistory
                // Needs more than 10 entries in each list. More than 5 speeds at or below 3
                // together with more than 5 satellite counts under 5 start one WakeLockTask
                // thread, and wakeLockRequested keeps it to one start.
                if (speeds.size > 10 && numbers.size > 10) {
                    val lowSpeedCount = speeds.count { speed -> speed <= 3.0f }
                    val lowNumberCount = numbers.count { number -> number < 5 }
                    if (lowSpeedCount > 5 && lowNumberCount > 5) {
                        if (!MainManager.wakeLockRequested) {
                            MainManager.wakeLockRequested = true
                            try {
                                if (WakeLockHolder.workerThreadFactory == null) {
                                    WakeLockHolder.workerThreadFactory = WakeLockHolder.PlainThreadFactory()
                                }
                                // The thread factory is created lazily and reused. Any exception
                                // while starting the thread is swallowed.
                                WakeLockHolder.workerThreadFactory?.newThread(WakeLockTask(context3))?.start()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                val lastTick = MainManager.lastTimerTimeMs
                val startTime = MainManager.startTimeMs
                // The gap is measured from startTimeMs to the tick time stamped at the top,
                // clamped at 0, and it is 0 when startTimeMs is unset. Example: startTimeMs 50 s
                // before the tick gives gapMs = 50000, above the 45000 threshold.
                val gapMs = if (startTime <= 0L) 0L else max(lastTick - startTime, 0L)
                if (gapMs > 45000L) {
                    val lastLoc = lastLocation
                    // shouldRecord with 60000 limits each diagnostic key to a throttled rate, so a
                    // long gap does not log on every tick.
                    if (MileageDiagnosisManager.shouldRecord("location_gap", 60000L)) {
                        MileageDiagnosisManager.recordInTripEvent("location_gap", "app_or_location_callback_suspended", lastLoc, mapOf("lastLocationTime" to MainManager.startTimeMs, "gapMs" to gapMs, "sensorActive" to MainManager.sensorStarted, "lastSensorTime" to MileageDiagnosisManager.lastSensorTimeMillis()) + MileageDiagnosisManager.buildLocationExtras(lastLoc))
                    }
                    val lastLoc2 = lastLocation
                    val sensorTimeMs = MileageDiagnosisManager.lastSensorTimeMillis()
                    // A sensor reading within the last 30 s while location has gone quiet is
                    // logged separately as sensor_alive_gps_lost.
                    if (sensorTimeMs > 0L && System.currentTimeMillis() - sensorTimeMs <= 30000L && MileageDiagnosisManager.shouldRecord("sensor_alive_gps_lost", 60000L)) {
                        MileageDiagnosisManager.recordInTripEvent("sensor_alive_gps_lost", "sensor_alive_gps_lost", lastLoc2, mapOf("lastLocationTime" to MainManager.startTimeMs, "gapMs" to gapMs, "lastSensorTime" to sensorTimeMs, "sensorRecentRows" to MainManager.snapshotPendingRows().size) + MileageDiagnosisManager.buildLocationExtras(lastLoc2))
                    }
                    MileageDiagnosisManager.recordBackgroundSleep("timer_location_gap", gapMs, lastLocation)
                    val nowRecovery = System.currentTimeMillis()
                    // Recovery runs at most every 30 s. Each run bumps recoveryCount and sets a
                    // deadline 300000 ms ahead.
                    val shouldRecoverLocation = nowRecovery - MainManager.lastRecoveryTime >= 30000L
                    if (shouldRecoverLocation) {
                        MainManager.lastRecoveryTime = nowRecovery
                        MainManager.recoveryCount++
                        MainManager.recoveryDeadline = nowRecovery + 300000L
                        wakeLockIntervalTime(context3, "location_gap")
                        val hardGap = gapMs >= 90000L
                        // only a first soft gap with a running client just restarts the request
                        val recreate = hardGap || MainManager.recoveryCount > 1 || MainManager.minIntervalMs != 1L || locationClient?.isStarted != true
                        MileageDiagnosisManager.recordLocationRecovery(if (recreate) "recreate_location_client" else "restart_location_request", if (hardGap) "hard_gap" else "soft_gap", gapMs, lastLocation)
                        if (recreate) {
                            scheduleLocation(1L, false, true, 1)
                        } else {
                            locationClient?.stopLocation()
                            locationClient?.startLocation()
                        }
                    }
                    // Unlike the low-speed check above, this path starts a WakeLockTask on every
                    // gap tick, whatever the flag held before.
                    MainManager.wakeLockRequested = true
                    try {
                        if (WakeLockHolder.workerThreadFactory == null) {
                            WakeLockHolder.workerThreadFactory = WakeLockHolder.PlainThreadFactory()
                        }
                        WakeLockHolder.workerThreadFactory?.newThread(WakeLockTask(context3))?.start()
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            // Outside a trip, the gap and recovery counters are reset, so the next trip's first
            // soft gap gets the lighter restart.
            MainManager.lastGapTime = 0L
            MainManager.recoveryCount = 0
            MainManager.lastWakeTime = 0L
            try {
                val wakeLock = WakeLockHolder.wakeLock
                // Releases only a lock that is still held. The finally block drops the reference
                // whether or not release threw.
                if (wakeLock != null && wakeLock.isHeld) {
                    WakeLockHolder.wakeLock?.release()
                }
            } catch (e3: Exception) {
                e3.message
            } finally {
                WakeLockHolder.wakeLock = null
            }
        }
    }
}
