package app.keepalive

import sensor.motion.ChatStatus

/**
 * What the recording core (DrivingManager) reports to its host.
 */
interface StatusListener {
    /** Detection progress: 1 while motion detection runs, 2 when it is restarted. */
    fun onProgress(state: Int)

    /** The location client is about to be rebuilt. */
    fun onLocationRestart()

    /** A motion sample was analysed. */
    fun onMotionAnalyzed(status: ChatStatus)
}
