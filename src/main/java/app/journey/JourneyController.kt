package app.journey

import android.content.Context
import app.storage.StorageRegistry
import com.daltador.stepcounter.core.manager.MainManager

/**
 * Starts and ends a recording by hand (the start button, the notification actions). Both do
 * nothing while the recording engine does not exist yet.
 */
object JourneyController {
    val instance: JourneyController get() = this

    fun startJourney(context: Context) {
        val manager = MainManager.drivingManager ?: return
        if (MainManager.isDriving) return
        // A manual start keeps fixes with errors and marks the server start as a click.
        MainManager.clickStarted = true
        manager.startDriving()
        // As the core's own start request: 1 s fixes from now on, not at the next detection check.
        manager.startLocationClient(false, 1, 5)
        JourneyNotificationHelper.refresh(context, false)
    }

    fun stopJourney(context: Context) {
        val manager = MainManager.drivingManager ?: return
        if (!MainManager.isDriving) return
        StorageRegistry.getStorage("driving").putBoolean("click_server_end", true)
        // As with the timer's and the debug console's ends, driving is cleared before the end runs.
        MainManager.setDrivingState(false)
        manager.endJourney("click")
        JourneyNotificationHelper.refresh(context, false)
    }
}
