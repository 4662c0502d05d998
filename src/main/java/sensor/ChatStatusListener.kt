package sensor

import sensor.motion.ChatStatus

/**
 * Implemented by screens that follow the recording core live; the application hands each motion
 * analysis and timer tick on to them.
 */
interface ChatStatusListener {
    fun onChatStatus(motionData: ChatStatus)

    fun onTimer()
}
