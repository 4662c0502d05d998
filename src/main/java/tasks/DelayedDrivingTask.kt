package tasks

import com.daltador.stepcounter.core.manager.MainManager

/**
 * Posted 20 s after the app returns to the foreground: re-evaluates the detection mode (motion
 * sensors, low-power location polling or idle), since permissions and settings may have changed.
 */
object DelayedDrivingTask : Runnable {
    override fun run() {
        MainManager.drivingManager?.checkDetectionStatus(true)
    }
}
