package notify.tasks

import cn.hutool.core.io.watch.watchers.DelayWatcher
import com.gyf.cactus.entity.NotificationConfig
import com.gyf.cactus.ext.e
import com.gyf.cactus.service.LocalService
import java.nio.file.Path
import java.nio.file.WatchEvent

/**
 * With kind 0, the event and path go to the watcher's onModify. Any other kind sets the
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
                (first as DelayWatcher).onModify(third as WatchEvent<*>, second as Path)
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
