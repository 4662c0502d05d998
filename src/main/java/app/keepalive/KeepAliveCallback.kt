package app.keepalive

import com.gyf.cactus.callback.CactusCallback
import sensor.motion.ChatStatus

/**
 * The app's foreground callback of the keep-alive service: besides its timer ticks and stop, it
 * hears about the recording core's motion analyses and status changes.
 */
interface KeepAliveCallback : CactusCallback {
    /** The recording core changed state (location restarted, detection progress). */
    fun refresh()

    /** The motion filter produced a new analysis. */
    fun onChatStatus(status: ChatStatus)
}
