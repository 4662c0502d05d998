/*
 * Holds a SensorManager slot and an inner MotionListener that copies linear acceleration,
 * gyroscope and any of three rotation-vector types into MainManager, then runs a callback. Nothing
 * in this class creates the manager or registers the listener. Both fields start null and are left
 * for callers to set.
 */
package com.daltador.stepcounter.core

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.daltador.stepcounter.core.manager.MainManager
import kotlin.math.max
import kotlin.math.sqrt

class SensorRegistry {

    var sensorManager: SensorManager? = null
    var listener: MotionListener? = null

    inner class MotionListener(
        val callback: () -> Unit
    ) : SensorEventListener {

        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return

            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            when (event.sensor.type) {

                Sensor.TYPE_LINEAR_ACCELERATION -> {
                    MainManager.lastLinearX = x
                    MainManager.lastLinearY = y
                    MainManager.lastLinearZ = z
                }

                Sensor.TYPE_GYROSCOPE -> {
                    MainManager.lastGyroX = x
                    MainManager.lastGyroY = y
                    MainManager.lastGyroZ = z
                }
                // The game and geomagnetic rotation vectors write the same MainManager fields as
                // the standard one, so the event that arrives last decides the stored rotation.
                Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR -> {
                    // Without a fourth value, w is derived from the unit-quaternion rule; for
                    // example, x=y=z=0.5 gives 1 − 0.75 = 0.25, so w = 0.5.
                    val w = if (event.values.size >= 4) {
                        event.values[3]
                    } else {
                        sqrt(
                            max(
                                0f,
                                1f - (x * x + y * y + z * z)
                            )
                        )
                    }
                    MainManager.rotationW = w
                    MainManager.rotationX = x
                    MainManager.rotationY = y
                    MainManager.rotationZ = z
                }
            }

            // Runs for every event, including sensor types not matched above, which leave
            // MainManager unchanged.
            callback.invoke()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
