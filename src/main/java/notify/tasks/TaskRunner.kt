package notify.tasks

import com.gyf.cactus.entity.NotificationConfig
import com.gyf.cactus.ext.e
import com.gyf.cactus.service.LocalService

/**
 * Kind 0 is hutool's DelayWatcher task and is not supported here. Any other kind sets the
 * notification content, then passes config and service to e.c.
 */
class TaskRunner(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // hutool's own delayed-modify task, private to DelayWatcher; the app never builds it.
                throw UnsupportedOperationException("DelayWatcher's delayed modify is hutool-internal")
            }
            else -> {
                val config = first as NotificationConfig
                val content = second as String
                val service = third as LocalService
                config.content = content
                e.c(service, config, false)
            }
        }
    }
}
