/*
 * Receives StepDetector output. onStepCount stores the latest count in SensorHub.sensorSteps.
 * onActivity samples the direction while driving and refreshes the driving manager's timer. At
 * most once per second, it also appends both step totals to MainManager lists.
 */
package com.daltador.stepcounter.core

import app.steps.StepCountListener
import com.daltador.stepcounter.core.manager.MainManager

class StepEventHandler : StepCountListener {
    override fun onStepCount(count: Int) {
        SensorHub.sensorSteps=count
    }

    override fun onActivity(direction: Int) {
        val routeManager = MainManager.drivingManager
        // 每次测到有效步数，都刷新计时器
        if (routeManager != null) {
            if (MainManager.isDriving) {
                val now = System.currentTimeMillis()
                // Sample at most once per second.
                if (now - MainManager.lastLocationTimeMs >= 1_000L) {
                    MainManager.lastLocationTimeMs = now
                    MainManager.mSensorActivityList.add(direction)
                }
            }
            // Runs on every activity event, outside both one-second throttles, whether or not
            // driving is active.
            routeManager.refreshTimer()
        }
        if (System.currentTimeMillis() - SensorHub.lastUpdateTime >= 1000) {
            // Updated before the early returns below, so a second that gets skipped still uses up
            // the one-second window.
            SensorHub.lastUpdateTime = System.currentTimeMillis()
            val routeManager = MainManager.drivingManager ?: return
            val stepCounterCount = SensorHub.steps
            val stepManagerCount = SensorHub.sensorSteps
            MainManager.stopRecord = System.currentTimeMillis()
            val hasLiveSpeed = MainManager.isDriving && MainManager.speedSamples.isNotEmpty()
            // Below the end speed the step counts are always recorded.
            val belowEndSpeed = if (hasLiveSpeed) {
                MainManager.speedSamples.last() < routeManager.localBasic.endTheySpeed.toFloat()
            } else {
                false
            }
            // In low-power driving, with minIntervalMs not equal to 20 and no forced recording,
            // nothing is appended unless the speed is below the end speed. For example, a last
            // sample of 30 against an end speed of 20 returns without recording.
            if (!belowEndSpeed && MainManager.minIntervalMs != 20L && MainManager.lowPowerMode && MainManager.isDriving && !MainManager.forceStepRecord) {
                return
            }


            // Zero totals are skipped, so each list only ever receives positive counts.
            if (stepCounterCount > 0) {
                MainManager.mStepList.add(stepCounterCount)
            }
            if (stepManagerCount > 0) {
                MainManager.mSensorStepList.add(stepManagerCount)
            }
        }
    }
}
