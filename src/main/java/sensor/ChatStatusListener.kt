package sensor

import sensor.motion.ChatStatus

/**
 * Screens that show live recording state; MileageApp forwards the keep-alive service's motion
 * status and timer ticks to every started activity implementing it.
 */
interface ChatStatusListener {
    fun onChatStatus(status: ChatStatus)
    fun onTimer()
}
