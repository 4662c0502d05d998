/*
 * Registers motion and step sensors through one shared SensorManager and keeps step totals in
 * process-wide state. registerSensors sets up three paths. Linear acceleration, gyroscope and
 * rotation vector feed CallbackSensorListener, which caches readings in MainManager and runs the
 * caller's callback. The accelerometer feeds SensorStepDetector, whose callback is a StepDetector
 * that reports to StepEventHandler. The step counter, or the step detector when there is no
 * counter, feeds StepCounterSensorListener, which updates steps. unregisterSensors detaches and
 * clears all three listeners, so registerSensors must be called again to resume.
 */
package com.daltador.stepcounter.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.steps.SensorStepDetector
import app.steps.StepDetector
import com.daltador.stepcounter.core.manager.MainManager
import com.tencent.bugly.crashreport.CrashReport
import kotlin.math.sqrt

object SensorHub {

    /**
     * Created on the first registerSensors call and kept afterwards; unregisterSensors does not
     * clear it.
     */
    var sensorManager: SensorManager? = null
    var stepCounterListener: StepCounterSensorListener? = null
    var accelListener: SensorStepDetector? = null
    var callbackListener: CallbackSensorListener? = null

    // ===== step baseline =====
    var steps = 0
    /**
     * Raw counter reading from the first TYPE_STEP_COUNTER event; each later reading is measured
     * against it.
     */
    var baseSteps = 0
    /**
     * Set to true by the first counter event; nothing in SensorHub sets it back to false, so a
     * later registration keeps the old baseline.
     */
    var initialized = false

    // ===== runtime cache =====
    var lastUpdateTime = 0L
    /**
     * Total since the baseline at the previous counter event, used to turn the cumulative total
     * into a per-event delta.
     */
    var lastSensorSteps = 0
    /**
     * Written by StepEventHandler.onStepCount with the StepDetector's count;
     * StepCounterSensorListener never touches it.
     */
    var sensorSteps = 0
    /**
     * Keep a single shared callback listener for sensor streams.
     * The callback runs after each motion sensor event.
     */
    fun registerSensors(context: Context, callback: () -> Unit) {
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }

        // Each call replaces this reference without unregistering the previous listener, so
        // calling twice without unregisterSensors leaves the old one attached.
        callbackListener = CallbackSensorListener(callback)

        // On a device without this sensor, getDefaultSensor returns null and the registration does
        // not happen, but the call carries on.
        sensorManager?.registerListener(
            callbackListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        sensorManager?.registerListener(
            callbackListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        sensorManager?.registerListener(
            callbackListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // Accelerometer for step detection
        accelListener = SensorStepDetector()
        sensorManager?.registerListener(
            accelListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        val stepSensor =sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val stepDetectorSensor =sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)

        stepCounterListener = StepCounterSensorListener()

        // Only one step source is registered, and the cumulative counter is preferred; the
        // detector path counts one step per event.
        if (stepSensor != null) {
            sensorManager?.registerListener(
                stepCounterListener,
                stepSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } else if (stepDetectorSensor != null) {
            // Fallback: one event per detected step.
            sensorManager?.registerListener(
                stepCounterListener,
                stepDetectorSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        val detector = StepDetector()
        detector.listener =StepEventHandler()
        accelListener?.callback = detector
    }
    /**
     * Caches motion sensor values in MainManager and notifies the callback on each event.
     */
    class CallbackSensorListener(val callback: () -> Unit) : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return

            // All three registered motion sensor types supply at least three values, so indexes 0
            // to 2 are read before the type is checked.
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            when (event.sensor.type) {
                Sensor.TYPE_GYROSCOPE -> {
                    MainManager.lastGyroX = x
                    MainManager.lastGyroY = y
                    MainManager.lastGyroZ = z
                }

                Sensor.TYPE_LINEAR_ACCELERATION -> {
                    MainManager.lastLinearX = x
                    MainManager.lastLinearY = y
                    MainManager.lastLinearZ = z
                }

                Sensor.TYPE_ROTATION_VECTOR -> {
                    // Some devices send only x, y and z for the rotation vector, so w is rebuilt
                    // from the rule that a unit quaternion has x² + y² + z² + w² = 1. For example,
                    // x=0.6, y=0, z=0 gives w=0.8. Clamping at zero stops a rounding overshoot
                    // from producing NaN.
                    val rotationW = if (event.values.size >= 4) {
                        event.values[3]
                    } else {
                        val scalarSquared =
                            1f - (x * x + y * y + z * z)
                        sqrt(scalarSquared.coerceAtLeast(0f).toDouble()).toFloat()
                    }

                    MainManager.rotationX = x
                    MainManager.rotationY = y
                    MainManager.rotationZ = z
                    MainManager.rotationW = rotationW
                }
            }

            // Runs after MainManager has been updated, so the callback always reads the values
            // from this event.
            callback.invoke()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    class StepCounterSensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return

            when (event.sensor.type) {

                Sensor.TYPE_STEP_DETECTOR -> {
                    // A step detector event carries 1.0 for each detected step, and each such
                    // event adds exactly one.
                    if (event.values[0] == 1f) {
                        steps++
                    }
                }

                Sensor.TYPE_STEP_COUNTER -> {
                    val current = event.values[0].toInt()

                    // The first counter reading only sets the baseline and adds nothing, because
                    // TYPE_STEP_COUNTER reports steps counted since boot.
                    if (!initialized) {
                        initialized = true
                        baseSteps = current
                    } else {
                        val total = current - baseSteps

                        // For example, with a base of 5000 and readings of 5003 and then 5010, the
                        // totals are 3 and 10 and the deltas are 3 and 7, so steps grows by 10.
                        val delta = total - lastSensorSteps

                        steps += delta
                        lastSensorSteps = total
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    fun unregisterSensors() {
        try {
            // The listener fields are cleared even when sensorManager is null; steps, baseSteps
            // and initialized are left unchanged.
            sensorManager?.let { manager ->
                manager.unregisterListener(callbackListener)
                manager.unregisterListener(accelListener)
                manager.unregisterListener(stepCounterListener)
            }


            callbackListener = null
            accelListener = null
            stepCounterListener = null


        } catch (e: Exception) {
            // Any failure is reported to Bugly instead of being thrown, so callers never get an
            // exception from here.
            CrashReport.postCatchedException(Exception("sensor error:$e"))
        }
    }
}
