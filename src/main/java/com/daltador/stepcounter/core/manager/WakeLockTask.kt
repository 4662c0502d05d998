/*
 * A Runnable that creates a dim-screen wake lock, stores it in WakeLockHolder and may briefly
 * acquire it. After creating the lock it stops unless MainManager.sampleRate is 0. It then reads
 * BatteryStateUtils.state under a lock on that class, asking for a refresh when the cached
 * timestamp is at least 5 s old. It skips acquiring while charging or on Samsung-branded devices.
 */
package com.daltador.stepcounter.core.manager

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.daltador.stepcounter.utils.BatteryStateUtils
import java.util.Locale

class WakeLockTask(
    val context: Context?,
) : Runnable {
    override fun run() {
        val powerService = context?.getSystemService(Context.POWER_SERVICE)
        if (powerService is PowerManager) {
            // Dim screen lock that also wakes the screen when acquired.
            val flags = PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP
            WakeLockHolder.wakeLock = powerService.newWakeLock(flags, WakeLockHolder::class.java.canonicalName)
            // Without reference counting, a single release frees the lock however many times
            // acquire ran.
            WakeLockHolder.wakeLock?.setReferenceCounted(false)
        }

        if (WakeLockHolder.wakeLock == null) return

        val highRate = MainManager.sampleRate == 0
        if (!highRate) return
        val state = synchronized(BatteryStateUtils::class.java) {
            val now = System.currentTimeMillis()
            val current = BatteryStateUtils.state
            // Refresh the cached state at most every 5 seconds.
            if (now - current.timestamp >= 5000L) {
                BatteryStateUtils.logChargingState(context, now)
            }
            current
        }
        if (state.charging || Build.BRAND?.lowercase(Locale.getDefault()) == "samsung") return
        // The timed acquire lets the lock lapse on its own after 10 ms.
        WakeLockHolder.wakeLock?.acquire(10L)
    }
}
