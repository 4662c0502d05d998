/*
 * Response callback for CoreMotion settings, run in the view model's scope, that ignores
 * unsuccessful responses. With no data, it calls handleCoreMotion(false, ...) on the driving
 * manager only if a "core_motion" string is already stored in "driving" storage. With data, it
 * serializes the settings to JSON and calls handleCoreMotion(true, ...) unless the stored string
 * is non-empty and equal. It then writes four sensor thresholds to the same storage, using
 * defaults for missing fields.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.storage.StorageRegistry
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.algorithm.CoreMotion
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.GsonUtils
import kotlinx.coroutines.launch

internal class CoreMotionResponseHandler(
    private val model: AppViewModel,
) : (ZMResponse<CoreMotion>) -> Unit {
    override fun invoke(response: ZMResponse<CoreMotion>) {
        model.viewModelScope.launch {
            if (response.success) {
                val coreMotion = response.data
                if (coreMotion == null) {
                    val str = StorageRegistry.getStorage("driving")
                        .getString("core_motion", "")
                    if (!TextUtils.isEmpty(str)) {
                        // coreMotion is always null on this branch, so the manager receives null.
                        MainManager.drivingManager?.handleCoreMotion(false, coreMotion)
                    }
                } else {
                    val data = GsonUtils.toJson(coreMotion)
                    var oldData = StorageRegistry.getStorage("driving")
                        .getString("core_motion", "")
                    // An empty or missing stored value counts as different, so
                    // handleCoreMotion(true, ...) runs when nothing is stored yet.
                    var isSame = !TextUtils.isEmpty(oldData)
                    if (isSame) {
                        oldData = StorageRegistry.getStorage("driving")
                            .getString("core_motion", "")
                        isSame = data == (oldData ?: "")
                    }
                    if (!isSame) {
                        MainManager.drivingManager?.handleCoreMotion(true, coreMotion)
                    }
                    // Each null field falls back to its default; for example, a null gyroscopeZ
                    // stores 0.05f as "sensor_w".
                    val gyroscopeZ = coreMotion.gyroscopeZ ?: 0.05 // Z轴
                    val gyroscopeXY = coreMotion.gyroscopeXY ?: 0.08 // X, Y轴
                    val still = coreMotion.still ?: 0.003 // 静止检测
                    val sadTime = coreMotion.time ?: 2000

                    // The thresholds are rewritten on every successful response with data, even
                    // when the JSON matches the stored copy and handleCoreMotion is skipped.
                    StorageRegistry.getStorage("driving")
                        .putFloat("sensor_w", gyroscopeZ.toFloat())
                    StorageRegistry.getStorage("driving")
                        .putFloat("sensor_wxy", gyroscopeXY.toFloat())
                    StorageRegistry.getStorage("driving")
                        .putInt("sensor_stable_time", sadTime)
                    StorageRegistry.getStorage("driving")
                        .putFloat("sensor_still", still.toFloat())
                }
            }
        }
    }
}
