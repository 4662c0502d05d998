/*
 * Applies a core-motion response that reports success. It tells the driving manager about new or
 * changed config, then saves gyroscope, stable-time and stillness thresholds into "driving"
 * storage, filling in defaults for missing fields. Responses without success return at once and
 * change nothing.
 */
package com.daltador.stepcounter.core.net

import android.text.TextUtils
import app.storage.StorageRegistry
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.algorithm.CoreMotion
import com.daltador.stepcounter.core.manager.MainManager

internal object CoreMotionResponseHandler : Function1<ZMResponse<CoreMotion>, Unit> {
    override fun invoke(response: ZMResponse<CoreMotion>) {
        if (!response.success) {
            return
        }
        val data = response.data
        // A success with no data only signals the manager, with false, when a cached core_motion
        // value exists; the stored thresholds stay as they are.
        if (data == null) {
            val storage = StorageRegistry.getStorage("driving")
            val string = storage.getString("core_motion", "") ?: ""
            if (!TextUtils.isEmpty(string)) {
                MainManager.drivingManager?.handleCoreMotion(false, data)
            }
        } else {
            val json = GsonUtils.gson.toJson(data)
            val storage2 = StorageRegistry.getStorage("driving")
            val string2 = storage2.getString("core_motion", "") ?: ""
            // Only unchanged when a cached value exists and equals the new one
            val isSame = !TextUtils.isEmpty(string2) && json == (StorageRegistry.getStorage("driving").getString("core_motion", "") ?: "")

            // With an empty cache, isSame is false, so the first response always counts as changed
            // and calls handleCoreMotion(true).
            if (!isSame) {
                MainManager.drivingManager?.handleCoreMotion(true, data)
            }

            var gyroscopeZ = data.gyroscopeZ
            if (gyroscopeZ == null) {
                gyroscopeZ = 0.05
            }
            var gyroscopeXY = data.gyroscopeXY
            if (gyroscopeXY == null) {
                gyroscopeXY = 0.08
            }
            var time = data.time
            if (time == null) {
                time = 2000
            }
            var still = data.still
            if (still == null) {
                still = 0.005
            }

            // Thresholds are rewritten on every non-null response, changed or not; for example, a
            // null gyroscopeZ is stored as 0.05f.
            StorageRegistry.getStorage("driving").putFloat("sensor_w", gyroscopeZ.toFloat())
            StorageRegistry.getStorage("driving").putFloat("sensor_wxy", gyroscopeXY.toFloat())
            StorageRegistry.getStorage("driving").putInt("sensor_stable_time", time)
            StorageRegistry.getStorage("driving").putFloat("sensor_still", still.toFloat())
        }
    }
}
